/*
 * Shows colors given as strings in a RecyclerView, marks the row whose parsed color equals
 * selectedColor with a border, and lets a tap choose a color. A tap calls onColorSelected with the
 * parsed color. Only when that call returns true does the adapter record the new selection and
 * refresh all rows so the border moves. The adapter field binding holds the most recently inflated
 * row, while each row reads its views through its own holder.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ColorItemBinding;

import app.function.OneArgFunction;

import kotlin.jvm.internal.Intrinsics;

public final class ColorListAdapter extends RecyclerView.Adapter<ColorListAdapter.ColorViewHolder> {

    public ColorItemBinding binding;
    private OneArgFunction<? super Integer, Boolean> onColorSelected;
    /**
     * Each entry must be a string Color.parseColor accepts, such as "#FF0000"; an invalid entry
     * throws IllegalArgumentException when its row is bound.
     */
    private String[] colors;
    /**
     * Compared with parsed ARGB ints, so the initial value must use the same form. "#FF0000"
     * parses to 0xFFFF0000, so a selectColor of 0xFF0000, which has no alpha, would match no row.
     */
    private int selectedColor;
    private Context context;

    public ColorListAdapter(Context context, String[] colors, OneArgFunction<? super Integer, Boolean> onColorSelected, int selectColor) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(colors, "colors");
        Intrinsics.checkNotNullParameter(onColorSelected, "onColorSelected");
        this.context = context;
        this.colors = colors;
        this.onColorSelected = onColorSelected;
        this.selectedColor = selectColor;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ColorItemBinding binding = ColorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        setBinding(binding);
        return new ColorViewHolder(getBinding());
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Parsed again on every bind; position indexes colors directly, so getItemCount and the
        // array length must agree.
        final int color = Color.parseColor(colors[position]);
        holder.getBinding().colorImage.setBackgroundTintList(ColorStateList.valueOf(color));

        if (selectedColor == color) {
            holder.getBinding().colorImageOnlyBorder.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().colorImageOnlyBorder.setVisibility(View.GONE);
        }

        holder.getBinding().getRoot().setOnClickListener(view -> {
            // A false return leaves the selection and border unchanged, so the callback can reject
            // the choice.
            if (onColorSelected.apply(color).booleanValue()) {
                selectedColor = color;
                notifyDataSetChanged();
            }

        });
    }

    /**
     * Changes only the field and requests no refresh, so rows already bound keep their borders
     * until they are rebound.
     */
    public final void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {

        private ColorItemBinding binding;

        public ColorViewHolder(ColorItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "adapterItemView");
            this.binding = binding;
        }

        public final ColorItemBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Returns the binding from the latest onCreateViewHolder; while it is unset,
     * throwUninitializedPropertyAccessException is called with the field name.
     */
    public final ColorItemBinding getBinding() {
        ColorItemBinding colorItemBinding = this.binding;
        if (colorItemBinding != null) {
            return colorItemBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(ColorItemBinding colorItemBinding) {
        Intrinsics.checkNotNullParameter(colorItemBinding, "<set-?>");
        this.binding = colorItemBinding;
    }
}
