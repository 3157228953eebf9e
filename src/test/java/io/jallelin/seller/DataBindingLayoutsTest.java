/*
 * Checks that every layout in the app's data-binding table inflates to its generated binding class
 * and that binding can be found again from its root view. It walks all fields of R.layout and
 * keeps only the layouts the app's DataBinderMapperImpl maps back to their own id. For each one it
 * inflates the layout, compares the binding's class name with one built from the layout name, and
 * looks the binding up again from its root. It then checks the total count.
 */
package io.jallelin.seller;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * Every layout of the app's binding table inflates through DataBindingUtil and the app's own
 * mapper, and gives its binding class, bound to the inflated root.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    @Test
    public void everyLayoutOfTheTableInflatesToItsBinding() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
        int bound = 0;
        // R.layout holds one public static int field per layout, so reflection lists every layout
        // resource id without naming any of them.
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            int layoutId = field.getInt(null);
            // A layout is in the binding table only when the mapper resolves its tag
            // "layout/<name>_0" to the same id. For example, a layout named item_order is looked
            // up as "layout/item_order_0". Layouts the mapper doesn't know are skipped, not
            // failed.
            if (mapper.getLayoutId("layout/" + name + "_0") != layoutId) {
                continue;
            }
            // Passing false for attachToParent means the FrameLayout only supplies layout params,
            // so each inflated root stays free of any parent.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
            StringBuilder className = new StringBuilder();
            // Builds the class name from the layout name, so "item_my_order" gives ItemMyOrder and
            // the expected name ItemMyOrderBindingImpl. A name with an empty segment, such as one
            // with a doubled underscore, would throw at charAt(0).
            for (String part : name.split("_")) {
                className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(name, "io.jallelin.seller.databinding." + className + "BindingImpl", binding.getClass().getName());
            // DataBindingUtil.bind returns the binding already attached to a root, so getting the
            // same instance back shows the root is tagged with its binding.
            assertSame(name, binding, DataBindingUtil.bind(binding.getRoot()));
            bound++;
        }
        // Fails as soon as a bound layout is added or removed, so this count has to change along
        // with the table.
        assertEquals(89, bound);
    }
}
