package listeners

/**
 * A screen's answer to BaseActivity: onComplete is called once the screen's ad state is known
 * (after its onCreate, and again after a purchase changes it).
 */
interface AppItemListener {
    fun onComplete()
}
