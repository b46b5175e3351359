/*
 * Holds the app's fixed identifiers in private static fields, filled once by the static
 * initializer and read through static getters. These cover int mode and type codes, request and
 * notification ids, folder paths under the external media directory, and fixed upper-case strings
 * for intent extras, broadcast actions, work tags and stored values. Only featureEnabled and
 * sensorValue have setters, and no other field is reassigned after class initialization. The
 * initializer runs on the first use of any member and calls
 * BaseApplication.Companion.getInstance(), so the application object must already exist.
 * FileUtilsKt reaches this class through getAdDataFileName, so it needs the application object
 * too. The class also offers mapValue, a linear range conversion.
 */
package app.brightness.util;

import com.privitra.autoscreenbrightness.R;
import com.privitra.autoscreenbrightness.application.BaseApplication;

import java.io.File;

public final class AppConstants {
    /**
     * The mode and type codes below are plain ints rather than an enum, so every comparison
     * depends on the exact numbers the static block assigns.
     */
    private static int savedValue;
    private static int defaultBrightness;
    private static int requestCode;
    private static int autoBrightnessModeType;
    private static int customNotificationId;
    private static int nightModeType;
    private static int readingModeType;
    private static int schedulingMode;
    private static int brightnessLevelType;
    private static int dimmerType;
    private static int sensorValue;
    /**
     * Starts as false when the class loads and changes only through setFeatureEnabled. Because it
     * is a static field, it lives only as long as the process.
     */
    private static boolean featureEnabled;

    /**
     * All three paths are built from appFolderPath, so the static block has to compute it before
     * the other two.
     */
    private static String appFolderPath;
    private static String appFolderSlashPath;
    private static String tempFolderPath;
    /**
     * Changing one of these literals changes the value every sender and receiver gets from the
     * getters. Both sides stay matched only while they read the value from here.
     */
    private static String intentPassPackageName;
    private static String intentSelectedColor;
    private static String intentPassAppName;
    /**
     * Eight actions form start and end pairs for night mode work, reading mode work, the night
     * mode preview and the reading mode preview. A ninth action covers a default colour change.
     * The preview literals contain FOR_PREVIEW even though the field names do not.
     */
    private static String broadcastActionNightModeWorkStart;
    private static String broadcastActionNightModeWorkEnd;
    private static String broadcastActionPreviewNightModeStart;
    private static String broadcastActionPreviewNightModeEnd;
    private static String broadcastActionPreviewReadingModeStart;
    private static String broadcastActionPreviewReadingModeEnd;
    private static String broadcastActionReadingModeWorkStart;
    private static String broadcastActionReadingModeWorkEnd;
    private static String broadcastActionDefaultColorChange;

    /**
     * Not every literal is its field name in upper case: isTimeBaseEnabled holds
     * IS_TIME_BASE_ENABLE. When tracing a stored key, search by the string value rather than the
     * field name.
     */
    private static String scheduleFromHour;
    private static String scheduleFromMinute;
    private static String scheduleToHour;
    private static String scheduleToMinute;
    private static String isTimeBaseEnabled;
    private static String workStart;
    private static String workEnd;
    private static String message;
    private static String scheduleTimeBaseDimmerStart;
    private static String scheduleTimeBaseDimmerEnd;
    private static String startWork;
    private static String endWork;
    private static String updateNotification;
    private static String clickedItemIndex;
    private static String stopServiceFromNotification;
    private static String stopServiceAction;
    private static String isComeFromNotification;
    private static String moonClicked;
    private static String candleClicked;
    private static String bulbClicked;
    private static String lampClicked;
    private static String sunsetClicked;
    /**
     * There is one tag each for the auto brightness, night mode and reading mode jobs, and each
     * tag keeps that job's entries apart from the others.
     */
    private static String autoBrightnessWorkManagerTag;
    private static String nightModeWorkManagerTag;
    private static String readingModeWorkManagerTag;
    private static String serviceEnabledKey;
    private static String customNotificationChannel;
    private static String customNotificationIdKey;
    private static String setValueOnSensorChange;
    private static String sensorValueKey;
    private static String adDataFileName;
    private static String launchedFromNotificationKey;

    /**
     * These are blank finals, which compile only because the static block assigns each of them
     * exactly once.
     */
    private static final int notificationRequestCode;
    /**
     * Holds ten colours as #RRGGBB strings in a fixed order. An index a caller keeps into this
     * array selects the same colour only while that order is unchanged.
     */
    private static final String[] colorOptions;

    static {
        // Uses the first external media directory plus the app_name string resource. If
        // getExternalMediaDirs() returns an empty array, the [0] index throws and class
        // initialization fails. The first access then throws ExceptionInInitializerError, and
        // every later access throws NoClassDefFoundError.
        appFolderPath = BaseApplication.Companion.getInstance().getExternalMediaDirs()[0].getAbsolutePath() + File.separator + BaseApplication.Companion.getInstance().getString(R.string.app_name);
        // For a media directory /m and app name App, the three paths are /m/App, /m/App/ and
        // /m/App/.temp.
        appFolderSlashPath = appFolderPath + File.separator;

        tempFolderPath = appFolderPath + File.separator+".temp";

        // This is a bare file name with no directory; FileUtilsKt joins it to the app's data
        // directory.
        adDataFileName = "adDataFile";
        launchedFromNotificationKey = "launchedFromNotification";
        serviceEnabledKey = "CHARGING_ANIMATION_SERVICE";
        notificationRequestCode = 1001;
        scheduleFromHour = "SCHEDULE_FROM_HOUR";
        scheduleFromMinute = "SCHEDULE_FROM_MINUTE";
        scheduleToHour = "SCHEDULE_TO_HOUR";
        scheduleToMinute = "SCHEDULE_TO_MINUTE";
        isTimeBaseEnabled = "IS_TIME_BASE_ENABLE";
        workStart = "WORK_START";
        workEnd = "WORK_END";
        message = "MESSAGE";
        scheduleTimeBaseDimmerStart = "SCHEDULE_TIME_BASE_DIMMER_START";
        scheduleTimeBaseDimmerEnd = "SCHEDULE_TIME_BASE_DIMMER_END";
        startWork = "START_WORK";
        endWork = "END_WORK";
        autoBrightnessWorkManagerTag = "AUTO_BRIGHTNESS_WORK_MANAGER_TAG";
        nightModeWorkManagerTag = "NIGHT_MODE_WORK_MANAGER_TAG";
        readingModeWorkManagerTag = "READING_MODE_WORK_MANAGER_TAG";
        defaultBrightness = 50;
        requestCode = 123;
        intentPassPackageName = "INTENT_PASS_PACKAGE_NAME";
        intentSelectedColor = "INTENT_SELECTED_COLOR";
        intentPassAppName = "INTENT_PASS_APP_NAME";
        broadcastActionNightModeWorkStart = "BROADCAST_ACTION_NIGHT_MODE_WORK_START";
        broadcastActionNightModeWorkEnd = "BROADCAST_ACTION_NIGHT_MODE_WORK_END";
        broadcastActionReadingModeWorkStart = "BROADCAST_ACTION_READING_MODE_WORK_START";
        broadcastActionPreviewReadingModeStart = "BROADCAST_ACTION_FOR_PREVIEW_READING_MODE_START";
        broadcastActionPreviewNightModeStart = "BROADCAST_ACTION_FOR_PREVIEW_NIGHT_MODE_START";
        broadcastActionPreviewNightModeEnd = "BROADCAST_ACTION_FOR_PREVIEW_NIGHT_MODE_END";
        broadcastActionPreviewReadingModeEnd = "BROADCAST_ACTION_FOR_PREVIEW_READING_MODE_END";
        broadcastActionReadingModeWorkEnd = "BROADCAST_ACTION_READING_MODE_WORK_END";
        broadcastActionDefaultColorChange = "BROADCAST_ACTION_DEFAULT_COLOR_CHANGE";
        // The mode codes are auto brightness 1, night mode 2 and reading mode 3.
        autoBrightnessModeType = 1;
        customNotificationId = 25364;
        nightModeType = 2;
        readingModeType = 3;
        updateNotification = "UPDATE_NOTIFICATION";
        clickedItemIndex = "CLICKED_ITEM_INDEX";
        stopServiceFromNotification = "STOP_SERVICE_FROM_NOTIFICATION";
        stopServiceAction = "STOP_SERVICE_ACTION";
        isComeFromNotification = "IS_COME_FROM_NOTIFICATION";
        moonClicked = "MOON_CLICKED";
        candleClicked = "CANDLE_CLICKED";
        bulbClicked = "BULB_CLICKED";
        lampClicked = "LAMP_CLICKED";
        sunsetClicked = "SUNSET_CLICKED";
        // These codes overlap the mode codes: schedulingMode equals autoBrightnessModeType (1) and
        // brightnessLevelType equals readingModeType (3). They can therefore only be told apart
        // when compared within their own group; dimmerType is 4.
        schedulingMode = 1;
        brightnessLevelType = 3;
        dimmerType = 4;
        colorOptions = new String[]{"#FFFFFF", "#FFC581", "#FFF281", "#A2FF81", "#81E8FF", "#8381FF", "#FF81F2", "#FF8198", "#FFAE81", "#FAC600"};
        customNotificationChannel = "Custom_Notification_Channel";
        customNotificationIdKey = "NOTIFICATION_ID_FOR_CUSTOM_NOTIFICATION";
        setValueOnSensorChange = "SET_VALUE_BASED_ON_SENSOR_CHANGE";
        sensorValueKey = "VALUE_OF_SENSOR";
    }


    public static final int getSavedValue() {
        return savedValue;
    }

    public static final int getDefaultBrightness() {
        return defaultBrightness;
    }

    public static final int getRequestCode() {
        return requestCode;
    }

    public static final String getIntentPassPackageName() {
        return intentPassPackageName;
    }

    public static final String getIntentSelectedColor() {
        return intentSelectedColor;
    }

    public static final String getIntentPassAppName() {
        return intentPassAppName;
    }

    public static final String getBroadcastActionNightModeWorkStart() {
        return broadcastActionNightModeWorkStart;
    }

    public static final String getStopServiceFromNotification() {
        return stopServiceFromNotification;
    }

    public static final String getStopServiceAction() {
        return stopServiceAction;
    }

    public static final String getScheduleFromHourKey() {
        return scheduleFromHour;
    }

    public static final String getScheduleFromMinuteKey() {
        return scheduleFromMinute;
    }

    public static final String getScheduleToHourKey() {
        return scheduleToHour;
    }

    public static final String getScheduleToMinuteKey() {
        return scheduleToMinute;
    }

    public static final String getTimeBaseEnabledKey() {
        return isTimeBaseEnabled;
    }

    public static final String getWorkStartKey() {
        return workStart;
    }

    public static final String getWorkEndKey() {
        return workEnd;
    }

    public static final String getMessageKey() {
        return message;
    }

    public static final String getScheduleTimeBaseDimmerStartKey() {
        return scheduleTimeBaseDimmerStart;
    }

    public static final String getScheduleTimeBaseDimmerEndKey() {
        return scheduleTimeBaseDimmerEnd;
    }

    public static final String getStartWorkKey() {
        return startWork;
    }

    public static final String getEndWorkKey() {
        return endWork;
    }

    public static final String getBroadcastActionNightModeWorkEnd() {
        return broadcastActionNightModeWorkEnd;
    }

    public static final String getBroadcastActionPreviewNightModeStart() {
        return broadcastActionPreviewNightModeStart;
    }

    public static final String getBroadcastActionPreviewNightModeEnd() {
        return broadcastActionPreviewNightModeEnd;
    }

    public static final String getBroadcastActionReadingModeWorkStart() {
        return broadcastActionReadingModeWorkStart;
    }

    public static final String getBroadcastActionPreviewReadingModeStart() {
        return broadcastActionPreviewReadingModeStart;
    }

    public static final String getBroadcastActionPreviewReadingModeEnd() {
        return broadcastActionPreviewReadingModeEnd;
    }

    public static final String getBroadcastActionReadingModeWorkEnd() {
        return broadcastActionReadingModeWorkEnd;
    }

    public static final String getBroadcastActionDefaultColorChange() {
        return broadcastActionDefaultColorChange;
    }

    public static final int getNightModeType() {
        return nightModeType;
    }

    public static final int getReadingModeType() {
        return readingModeType;
    }

    public static final String getSunsetClicked() {
        return sunsetClicked;
    }

    public static final int getAutoBrightnessModeType() {
        return autoBrightnessModeType;
    }

    public static final int getCustomNotificationId() {
        return customNotificationId;
    }

    public static final int getNotificationRequestCode() {
        return notificationRequestCode;
    }

    public static final int getSchedulingMode() {
        return schedulingMode;
    }

    public static final String getIsComeFromNotificationKey() {
        return isComeFromNotification;
    }

    public static final String getClickedItemIndexKey() {
        return clickedItemIndex;
    }

    public static final String getLaunchedFromNotificationKey() {
        return launchedFromNotificationKey;
    }

    public static final String getMoonClickedKey() {
        return moonClicked;
    }

    public static final String getBulbClicked() {
        return bulbClicked;
    }

    public static final String getCandleClicked() {
        return candleClicked;
    }

    public static final String getLampClickedKey() {
        return lampClicked;
    }

    public static final String getAutoBrightnessWorkManagerTag() {
        return autoBrightnessWorkManagerTag;
    }

    public static final String getNightModeWorkManagerTag() {
        return nightModeWorkManagerTag;
    }

    public static final String getReadingModeWorkManagerTag() {
        return readingModeWorkManagerTag;
    }

    public static final String getUpdateNotification() {
        return updateNotification;
    }

    public static final String getServiceEnabledKey() {
        return serviceEnabledKey;
    }

    public static final String getCustomNotificationChannel() {
        return customNotificationChannel;
    }

    public static final int getBrightnessLevelType() {
        return brightnessLevelType;
    }

    /**
     * Maps value linearly from the range inMin to inMax onto outMin to outMax, with no clamping.
     * For example, mapValue(50, 0, 100, 0, 255) gives 127.5 and mapValue(150, 0, 100, 0, 255)
     * gives 382.5. When inMax equals inMin, the float division yields infinity or NaN instead of
     * throwing.
     */
    public static final float mapValue(float value, float inMin, float inMax, float outMin, float outMax) {
        return (value - inMin) * ((outMax - outMin) / (inMax - inMin)) + outMin;
    }

    public static final int getDimmerType() {
        return dimmerType;
    }

    public static final String getCustomNotificationIdKey() {
        return customNotificationIdKey;
    }

    /**
     * Returns the shared array itself, so any element a caller overwrites is seen by every later
     * caller.
     */
    public static final String[] getColorOptions() {
        return colorOptions;
    }

    public static final boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public static final void setFeatureEnabled(boolean enabled) {
        featureEnabled = enabled;
    }

    public static final void setSensorValue(int value) {
        sensorValue = value;
    }

    /**
     * The getter name differs from the field it returns, which is setValueOnSensorChange.
     */
    public static final String getSensorChangeKey() {
        return setValueOnSensorChange;
    }

    public static final String getSensorValueKey() {
        return sensorValueKey;
    }

    public static final String getAdDataFileName() {
        return adDataFileName;
    }
}
