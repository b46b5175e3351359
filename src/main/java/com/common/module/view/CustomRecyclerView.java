package com.common.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;

/**
 * A RecyclerView that shows an empty view (layout_recycler_emptyview) in its place while its
 * adapter has no rows. The empty view shows either a loader or an empty image, with a title and a
 * description.
 */
public class CustomRecyclerView extends RecyclerView {

    @Nullable
    private View emptyView;

    @Nullable
    private LayoutRecyclerEmptyviewBinding emptyViewBinding;

    /**
     * Re-checks the row count whenever the adapter reports a change.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        checkIfEmpty();
    }

    /**
     * Takes the root of an inflated layout_recycler_emptyview, which is shown instead of the list
     * while the adapter is empty.
     */
    public void setEmptyView(@NonNull View emptyView) {
        this.emptyView = emptyView;
        this.emptyViewBinding = LayoutRecyclerEmptyviewBinding.bind(emptyView);
        checkIfEmpty();
    }

    /**
     * Shows the message with the loader while loading, otherwise with the empty image.
     */
    public void setEmptyData(@NonNull String message, boolean isLoading) {
        emptyViewBinding.clCustomEmptyView.setVisibility(View.GONE);
        emptyViewBinding.llEmptyViewMain.setVisibility(View.VISIBLE);
        emptyViewBinding.rlEmptyOrLoadingImage.setVisibility(View.VISIBLE);
        emptyViewBinding.pbLoader.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        emptyViewBinding.ivEmptyRecyclerViewImage.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        emptyViewBinding.tvNoResultFound.setText(message);
        emptyViewBinding.tvNoResultFoundDescription.setVisibility(View.GONE);
    }

    /**
     * Sets the title and the description shown while the list is empty.
     */
    public void setEmptyViewText(@NonNull String title, @NonNull String description) {
        emptyViewBinding.tvNoResultFound.setText(title);
        emptyViewBinding.tvNoResultFoundDescription.setText(description);
        emptyViewBinding.tvNoResultFoundDescription.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves only the texts: the empty image (and its place) is hidden.
     */
    public void hideEmptyImage() {
        emptyViewBinding.rlEmptyOrLoadingImage.setVisibility(View.GONE);
    }

    private void checkIfEmpty() {
        if (emptyView == null) {
            return;
        }
        Adapter adapter = getAdapter();
        boolean isEmpty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
