package com.view.internal;

import android.view.View;

/**
 * Lets a list expose two empty-view setters, one public and one for internal use.
 */
@SuppressWarnings("unused")
public interface EmptyViewMethodAccessor {

    /**
     * Sets the view to show if the adapter is empty
     */
    void setEmptyView(View emptyView);

    /**
     * Sets the {@link View} to show if the adapter is empty.
     *
     * @param emptyViewInternal The same as emptyView but meant for internal use.
     */
    void setEmptyViewInternal(View emptyViewInternal);

}
