/*
 * Runs a row's exit animation, passes its end to the caller's listener, and then restores the row
 * so it can be reused.
 */
package com.zensanex.distribuidora.commoms.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Animates a list row out before it is removed.
 */
public class OrderItemRemoverUtil {

    /**
     * Milliseconds.
     */
    private static final long DURATION = 300;

    /**
     * Slides the row to the right while it fades. The listener runs when the animation ends, and
     * then the row is put back in place, since list rows are recycled for other entries.
     */
    public static void removeRow(final View row, final Animator.AnimatorListener listener) {
        // Moves the row by its own width, so it ends just past its right edge.
        row.animate().translationX(row.getWidth()).alpha(0f).setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clears the listener on the view's shared animator, so a later animation
                        // of this row does not call it again.
                        row.animate().setListener(null);
                        listener.onAnimationEnd(animation);
                        // Reset after the caller's listener runs, so the caller still sees the row
                        // hidden while it removes the entry.
                        row.setTranslationX(0f);
                        row.setAlpha(1f);
                    }
                });
    }
}
