/*
 * Robolectric tests that drive MainActivity by clicking its three theme buttons and its two image
 * buttons, then check the labels, enabled states, drawn images, rotation and the MediaPlayer held
 * in the activity's mp field. Before each test, every media source is given the same fixed length,
 * so advancing the main looper past that length finishes a sound. Shared helpers start a theme,
 * find the one enabled image button, and read which resource a drawable came from. Background work
 * is awaited by queueing a marker task behind it.
 */
package learning.visual.visual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageButton;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each faked sound lasts 400 ms. Tests idle the main looper for SOUND_MS + 100 = 500 ms so
     * that playback has certainly ended.
     */
    private static final int SOUND_MS = 400;
    /**
     * The order matches the labels at 44 and the image arrays at 54, so index 0 is Animals, 1 is
     * Objectes and 2 is Tot.
     */
    private static final int[] MENU_IDS = {R.id.ButtonLight1, R.id.ButtonLight2, R.id.ButtonLight3};

    @Before
    public void giveEachSoundItsLength() {
        // MediaInfo(duration, preparationDelay): every source reports 400 ms of audio and no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
    }

    @Test
    public void startShowsTheMenuOfThreeThemes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        String[] labels = {"Animals", "Objectes", "Tot"};
        for (int i = 0; i < MENU_IDS.length; i++) {
            Button button = activity.findViewById(MENU_IDS[i]);
            assertEquals(labels[i], button.getText().toString());
            assertTrue(button.isEnabled());
        }
    }

    @Test
    public void eachThemeShowsOneOfItsElementsOnOneSide() {
        int[][] themes = {Animals.ImatgeIds, Objectes.ImatgeIds, Tot.ImatgeIds};
        for (int t = 0; t < MENU_IDS.length; t++) {
            MainActivity activity = startTheme(MENU_IDS[t]);

            // Once a theme is chosen, all three menu buttons must be disabled.
            assertFalse(activity.Button1.isEnabled() || activity.Button2.isEnabled()
                    || activity.Button3.isEnabled());
            ImageButton shown = shownButton(activity);
            // The other side is whichever of the two buttons is not shown.
            ImageButton other = shown == left(activity) ? right(activity) : left(activity);
            assertTrue(indexOf(themes[t], imageOf(shown)) >= 0);
            assertEquals(R.drawable.blanco, imageOf(other));
            assertFalse(other.isEnabled());
        }
    }

    @Test
    public void tapPlaysTheElementsOwnSoundSpinsAndDrawsANewOne() throws Exception {
        MainActivity activity = startTheme(R.id.ButtonLight1);
        ImageButton shown = shownButton(activity);
        int index = indexOf(Animals.ImatgeIds, imageOf(shown));
        float rotation = shown.getRotation();

        // A click must disable both sides at once, before any background work has run.
        shown.performClick();
        assertFalse(left(activity).isEnabled() || right(activity).isEnabled());
        waitForBackgroundTasks();
        // The sound comes from the same index as the image. For example, an image at
        // Animals.ImatgeIds[2] must play Animals.VeuIds[2].
        assertEquals(Animals.VeuIds[index], shadowOf(activity.mp).getSourceResId());
        assertTrue(activity.mp.isPlaying());

        // After 500 ms of main-looper time the sound has ended, the button has turned a full 360
        // degrees, and a new element is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SOUND_MS + 100));
        assertEquals(rotation + 360, shown.getRotation(), 0.01);
        ImageButton next = shownButton(activity);
        assertTrue(indexOf(Animals.ImatgeIds, imageOf(next)) >= 0);
    }

    @Test
    public void theSpinStartsOnTheUiThreadWhileBackgroundTasksWait() throws Exception {
        MainActivity activity = startTheme(R.id.ButtonLight3);
        ImageButton shown = shownButton(activity);
        float rotation = shown.getRotation();
        // This task blocks the serial background executor until the latch opens, so no background
        // task queued by the click can run while the looper is idled.
        CountDownLatch busy = new CountDownLatch(1);
        AsyncTask.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });

        shown.performClick();
        // The spin must still complete here, which proves it runs only on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SOUND_MS + 100));
        // The latch is released so the executor can drain. Otherwise waitForBackgroundTasks would
        // time out.
        busy.countDown();
        waitForBackgroundTasks();
        assertEquals(rotation + 360, shown.getRotation(), 0.01);
    }

    @Test
    public void tapWhileTheSoundPlaysStartsNoSecondSound() throws Exception {
        MainActivity activity = startTheme(R.id.ButtonLight2);
        ImageButton shown = shownButton(activity);
        shown.performClick();
        waitForBackgroundTasks();
        MediaPlayer playing = activity.mp;

        // Clicks on either side during playback must not replace the player held in mp.
        left(activity).performClick();
        right(activity).performClick();
        assertSame(playing, activity.mp);
    }

    @Test
    public void leavingTheAppFinishesTheActivityAndReleasesItsSound() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.ButtonLight1).performClick();
        shownButton(activity).performClick();
        waitForBackgroundTasks();
        MediaPlayer playing = activity.mp;

        // Destroying the activity must leave it finishing and the player that was playing in the
        // END state, which follows release().
        controller.destroy();
        assertTrue(activity.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
    }

    @Test
    public void eachCountMatchesItsImagesAndSounds() {
        assertEquals(Animals.MaxAnimalCont, Animals.ImatgeIds.length);
        assertEquals(Animals.MaxAnimalCont, Animals.VeuIds.length);
        assertEquals(Objectes.MaxObjectesCont, Objectes.ImatgeIds.length);
        assertEquals(Objectes.MaxObjectesCont, Objectes.VeuIds.length);
        assertEquals(Tot.MaxTotCont, Tot.ImatgeIds.length);
        assertEquals(Tot.MaxTotCont, Tot.VeuIds.length);
    }

    @Test
    public void totPairsEachImageWithItsOwnSound() {
        for (int i = 0; i < Tot.MaxTotCont; i++) {
            int animal = indexOf(Animals.ImatgeIds, Tot.ImatgeIds[i]);
            // Each Tot image is looked up among the animals first, then among the objects. If it
            // is in neither, indexOf returns -1, the array access throws and the test fails.
            int sound = animal >= 0 ? Animals.VeuIds[animal]
                    : Objectes.VeuIds[indexOf(Objectes.ImatgeIds, Tot.ImatgeIds[i])];
            assertEquals(sound, Tot.VeuIds[i]);
        }
    }

    private static MainActivity startTheme(int menuButtonId) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(menuButtonId).performClick();
        return activity;
    }

    private static ImageButton left(MainActivity activity) {
        return activity.findViewById(R.id.imageButtonLight1);
    }

    private static ImageButton right(MainActivity activity) {
        return activity.findViewById(R.id.imageButtonLight2);
    }

    /** The one enabled image button: the one that shows the element. */
    private static ImageButton shownButton(MainActivity activity) {
        // Exactly one side may be enabled. If both or neither are enabled, the test fails here.
        assertNotEquals(left(activity).isEnabled(), right(activity).isEnabled());
        return left(activity).isEnabled() ? left(activity) : right(activity);
    }

    private static int imageOf(ImageButton button) {
        // Returns the resource id the drawable was loaded from, so it can be compared with the
        // ImatgeIds entries.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns the first matching position, or -1 when the id is absent.
     */
    private static int indexOf(int[] ids, int id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return i;
            }
        }
        return -1;
    }

    /** AsyncTask.execute runs its runnables one after another: this one ends after all before it. */
    private static void waitForBackgroundTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.execute(done::countDown);
        // The 10-second bound makes a blocked executor fail the test instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
