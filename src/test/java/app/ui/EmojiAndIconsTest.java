/*
 * Robolectric tests of the background emoji font load and of the text field end icons. The emoji
 * tests start MainActivity, whose onCreate builds an EmojiInitializer, wait for its executor to
 * finish and read the stored font or failure; one registers a system font provider first, the
 * other none. The icon test drives both delegates through real clicks and calls ViewClickHandler
 * kind 1 directly.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.tabaa.supervisor.MainActivity;

import device.EmojiFontProvider;

import emoji.EmojiInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EmojiAndIconsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private EmojiInitializer startApp() throws InterruptedException {
        EmojiInitializer emoji = Robolectric.buildActivity(MainActivity.class).setup().get().emojiInitializer;
        // awaitTermination is true only once the executor was shut down and drained; the loader
        // callback shuts it down after either outcome, so false means no outcome within 10
        // seconds.
        assertTrue(emoji.executor.awaitTermination(10, TimeUnit.SECONDS));
        return emoji;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void emojiFontLoadsFromTheSystemProvider() throws Exception {
        ProviderInfo provider = new ProviderInfo();
        provider.packageName = "device.fonts";
        provider.name = EmojiFontProvider.class.getName();
        provider.authority = "device.fonts.emoji";
        provider.applicationInfo = new ApplicationInfo();
        // FLAG_SYSTEM is required, since loadConfig ignores providers of non-system apps.
        provider.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        Robolectric.buildContentProvider(EmojiFontProvider.class).create(provider);
        // The package manager must know both the provider and its LOAD_EMOJI_FONT filter for
        // queryIntentContentProviders in loadConfig to return it.
        shadowOf(context.getPackageManager()).addOrUpdateProvider(provider);
        shadowOf(context.getPackageManager()).addIntentFilterForProvider(new ComponentName(provider.packageName,
                provider.name), new IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"));
        EmojiInitializer emoji = startApp();
        assertNull(emoji.failure);
        // A font that can't be built falls back to the default.
        assertNotEquals(Typeface.DEFAULT, emoji.font);
    }

    @Test
    public void withNoProviderTheFailureIsKept() throws Exception {
        EmojiInitializer emoji = startApp();
        assertNotNull(emoji.failure);
        assertNull(emoji.font);
    }

    @Test
    public void endIconsClearToggleAndReachTheirDelegate() {
        EditText field = new EditText(context), password = new EditText(context);
        View clear = new View(context), eye = new View(context);
        field.setText("abc");
        new ClearTextIconDelegate(field, clear);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());

        password.setText("secret");
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The caret at 3 must survive the toggle: the first click removes the transformation and
        // selects the icon, the second restores the password one.
        password.setSelection(3);
        new PasswordToggleIconDelegate(password, eye);
        eye.performClick();
        assertNull(password.getTransformationMethod());
        assertTrue(eye.isSelected());
        assertEquals(3, password.getSelectionEnd());
        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(eye.isSelected());

        boolean[] clicked = {false};
        // onClick is called directly, so this checks only that kind 1 reaches handleClick, not any
        // view wiring.
        new ViewClickHandler(1, (IconClickDelegate) () -> clicked[0] = true).onClick(clear);
        assertTrue(clicked[0]);
    }
}
