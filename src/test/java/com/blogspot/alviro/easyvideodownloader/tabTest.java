/*
 * Fills the app's external Downloads folder with six files of known names, sizes and times, then
 * opens tab the way a user does, through MainActivity's button. The tests drive the resulting
 * cards: their text, icons and overlays, a rebind, taps that open a viewer or the GIF screen, the
 * menu's Share and a long-press Delete. Helpers search the view tree by type, find a card by its
 * title and read which resource a card image came from. Others pick popup menu items and simulate
 * a long press.
 */
package com.blogspot.alviro.easyvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * A tall screen lets the RecyclerView lay out all six cards at once; it only creates children for
 * rows that fit, and the tests count and search those children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class tabTest {
    // A 1x1 GIF, as Glide's asGif needs a valid one.
    private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0,
            (byte) 0xff, (byte) 0xff, (byte) 0xff, ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'};

    private File folder;
    private tab saved;
    /**
     * Found by type, as VideoFragment builds it in code without an id.
     */
    private RecyclerView list;

    @Before
    public void openSavedVideos() throws IOException {
        // Fixed to UTC so the expected date text does not depend on the machine's time zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        folder = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Each of these files holds the 5 bytes of "hello"; the .txt name runs past twenty
        // characters, so its card title keeps only the first twenty.
        for (String name : new String[]{"clip.mp4", "song.mp3", "photo.jpg", "book.pdf", "a name longer than twenty.txt"}) {
            save(name, "hello".getBytes());
        }
        save("anim.gif", GIF);
        // Registers Picasso's provider, which gives Picasso its context, before the cards are
        // built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // FileProvider caches its roots in a static map, which would keep an earlier test's folder.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.saved).performClick();
        saved = Robolectric.buildActivity(tab.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list = find(saved.getWindow().getDecorView(), RecyclerView.class);
    }

    private void save(String name, byte[] data) throws IOException {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        // Every file gets the same modification time, which, read in UTC, gives the date asserted
        // on the clip card.
        file.setLastModified(1700000000000L);
    }

    /**
     * Depth-first, checking the root itself first; returns the first view of the type, or null
     * when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Searches only the cards currently laid out, so a removed card gives null.
     */
    private View card(String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The resource id Robolectric recorded for the card image's drawable, or 0 when it has none,
     * so tests can tell which icon was set.
     */
    private static int drawableOf(View card) {
        Drawable drawable = ((ImageView) card.findViewById(R.id.imageView)).getDrawable();
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    /** Picks an item of the popup menu, which shows in a window of its own. */
    private static void pick(String title) {
        // WindowManagerGlobal keeps the root view of each added window in mViews; the popup menu's
        // window was added last.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        ListView menu = find(windows.get(windows.size() - 1), ListView.class);
        for (int i = 0; i < menu.getCount(); i++) {
            if (title.equals(menu.getItemAtPosition(i).toString())) {
                // The id argument reuses the position, and every item whose title matches gets
                // clicked.
                menu.performItemClick(menu.getChildAt(i), i, i);
            }
        }
    }

    /** Holds a finger on the view past the long-press timeout, then lifts it. */
    private static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advancing the clock by twice the timeout lets the posted long-press check fire while the
        // finger is still down; both events share one down time, so they form a single gesture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2L * ViewConfiguration.getLongPressTimeout()));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        // Pops the next started intent, so each call sees a new one, or null when none is left.
        return shadowOf(saved).getNextStartedActivity();
    }

    @Test
    public void listsACardForEachSavedFile() {
        assertEquals(6, list.getChildCount());
        View clip = card("clip");
        assertEquals("2023-11-14 22:13:20", ((TextView) clip.findViewById(R.id.lastmodifed)).getText().toString());
        assertEquals("5 B", ((TextView) clip.findViewById(R.id.size)).getText().toString());
        assertEquals(View.VISIBLE, clip.findViewById(R.id.iconplayer).getVisibility());
        // The video card shows the thunbails drawable, and the audio and PDF cards show their own
        // icons.
        assertEquals(R.drawable.thunbails, drawableOf(clip));
        assertEquals(R.drawable.music, drawableOf(card("song")));
        assertEquals(R.drawable.pdf, drawableOf(card("book")));
        assertEquals(View.VISIBLE, card("anim").findViewById(R.id.iconplayergif).getVisibility());
        assertEquals(View.GONE, card("photo").findViewById(R.id.iconplayergif).getVisibility());
        assertEquals(View.GONE, card("song").findViewById(R.id.iconplayer).getVisibility());
        assertTrue(card("a name longer than t") != null);
    }

    @Test
    public void aRecycledCardDropsTheOverlayOfItsLastFile() {
        recylerview_adapter adapter = (recylerview_adapter) list.getAdapter();
        recylerview_adapter.ViewHolder holder = (recylerview_adapter.ViewHolder) list.getChildViewHolder(card("clip"));
        // Rebinding the video card's holder to the song's position imitates recycling; the play
        // overlay set for the video must be hidden again.
        adapter.onBindViewHolder(holder, list.getChildAdapterPosition(card("song")));
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.iconplayer).getVisibility());
    }

    @Test
    public void tappingACardPlaysItsFile() {
        card("clip").performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file is passed as a FileProvider content URI, not as a file path.
        assertEquals("content", view.getData().getScheme());
        assertEquals("video/*", view.getType());
    }

    @Test
    public void tappingAGifOpensItInTheViewer() throws InterruptedException {
        card("anim").performClick();
        Intent intent = nextStarted();
        assertEquals(gifanimate.class.getName(), intent.getComponent().getClassName());
        gifanimate viewer = Robolectric.buildActivity(gifanimate.class, intent).setup().get();
        ImageView gif = viewer.findViewById(R.id.gif);
        // Glide decodes off the main thread, so the loop sleeps and drains the main looper up to
        // 50 times, about 2.5 seconds, until the GIF drawable arrives.
        for (int i = 0; i < 50 && !(gif.getDrawable() instanceof GifDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(gif.getDrawable() instanceof GifDrawable);
    }

    @Test
    public void menuSharesTheFile() {
        card("book").findViewById(R.id.menu).performClick();
        pick("Share");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void longPressMenuDeletesTheFileAndItsCard() {
        View song = card("song");
        longPress(song);
        // The long press must open the menu without also counting as a tap that starts a viewer.
        assertNull(nextStarted());
        pick("Delete");
        // A tap on the card while it is being removed does nothing.
        song.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
        assertFalse(new File(folder, "song.mp3").exists());
        assertNull(card("song"));
        assertEquals(5, list.getChildCount());
        // The last broadcast asks the media scanner to rescan the deleted file by its file URI.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());
        assertEquals("file", broadcasts.get(broadcasts.size() - 1).getData().getScheme());
    }
}
