/*
 * Drives SoftKeyboardLsnedRelativeLayout through a series of exact measurements at a fixed width
 * of 480 and records each listener callback as a string. Only one show and one hide may come out
 * of the whole series.
 */
package com.zensanex.distribuidora.order.util;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardLsnedRelativeLayoutTest {

    @Test
    public void reportsShowAndHideOncePerTransitionAt80PercentOfTheTallestHeight() {
        SoftKeyboardLsnedRelativeLayout layout = new SoftKeyboardLsnedRelativeLayout(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        layout.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow() {
                events.add("show");
            }

            @Override
            public void onSoftKeyboardHide() {
                events.add("hide");
            }
        });

        // Trace, with 1000 as the tallest height: 801 stays above 80% of it and reports nothing,
        // 800 reaches the line and reports show, 600 adds nothing, 1000 reports hide, and 900 adds
        // nothing.
        measure(layout, 1000);
        measure(layout, 801);
        measure(layout, 800);
        measure(layout, 600);
        measure(layout, 1000);
        measure(layout, 900);

        assertEquals(java.util.Arrays.asList("show", "hide"), events);
    }

    /**
     * Both specs are EXACTLY, so the layout is measured at exactly this height whatever its
     * children ask for.
     */
    private static void measure(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
