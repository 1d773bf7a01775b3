/*
 * Robolectric checks the generated R class against the resources that the Android framework loads.
 * Each test reads the resources through the application Context and Resources kept in the two
 * fields: resource names, application-manifest attributes, splash theme attributes, dev-server
 * settings and two bundled assets. The tests share no state and need no particular order.
 */
package com.evterel.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

// Conscrypt's native library is missing for Linux on Arm, and the app uses no TLS.
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RTest {
    /**
     * JUnit builds a new instance for each test, so every test gets these from the Robolectric
     * application.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // Style names with dots become underscores in R fields, so Theme_App_SplashScreen
                // is turned back into Theme.App.SplashScreen before comparing.
                String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
                // getResourceName returns the package, type and entry joined as
                // package:type/entry, which is the form built here.
                assertEquals("com.evterel.app:" + type.getSimpleName() + "/" + name,
                        resources.getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void applicationTakesItsLabelIconAndTheme() {
        ApplicationInfo info = context.getApplicationInfo();
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.style.AppTheme, info.theme);
    }

    @Test
    public void splashThemeTakesTheAppColours() {
        Resources.Theme theme = resources.newTheme();
        theme.applyStyle(R.style.Theme_App_SplashScreen, true);
        int[] attrs = {android.R.attr.windowBackground, android.R.attr.editTextBackground, android.R.attr.colorPrimary};
        // Each expected id pairs by index with the attribute at the same position in attrs.
        int[] expected = {R.color.splashscreen_background, R.drawable.rn_edit_text_material, R.color.colorPrimary};
        for (int i = 0; i < attrs.length; i++) {
            TypedValue value = new TypedValue();
            // Passing true follows references, so resourceId names the resource that the attribute
            // finally resolves to.
            theme.resolveAttribute(attrs[i], value, true);
            assertEquals(expected[i], value.resourceId);
        }
    }

    @Test
    public void devServerIsThisMachine() {
        assertEquals("localhost", resources.getString(R.string.react_native_dev_server_ip));
        assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
    }

    @Test
    public void assetsAreTheirPackagesFiles() throws Exception {
        try (InputStream font = resources.openRawResource(
                R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons)) {
            // A TrueType font file begins with these four bytes, so the raw resource is the real
            // font.
            assertArrayEquals(new byte[] {0, 1, 0, 0}, font.readNBytes(4));
        }
        // decodeResource returns null if decoding fails, so this call would throw instead of
        // returning a width.
        assertTrue(BitmapFactory.decodeResource(resources,
                R.drawable.node_modules_reactnavigation_elements_lib_module_assets_backicon).getWidth() > 1);
    }
}
