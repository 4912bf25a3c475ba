/*
 * Checks allinone's extension tests: upper and mixed case still match, each kind rejects the
 * extensions of the other kinds, and a text file fits no kind.
 */
package Utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class allinoneTest {

    @Test
    public void kindsFollowTheExtensionInAnyCase() {
        assertTrue(allinone.isVideo("/saved/clip.MP4"));
        assertTrue(allinone.isVideo("/saved/clip.webm"));
        assertTrue(allinone.isAudio("/saved/song.Mp3"));
        assertTrue(allinone.isImage("/saved/photo.JPEG"));
        assertTrue(allinone.isImage("/saved/anim.gif"));
        assertTrue(allinone.isPDF("/saved/book.PDF"));

        assertFalse(allinone.isVideo("/saved/song.mp3"));
        assertFalse(allinone.isImage("/saved/book.pdf"));
        // A name that is only the extension has no dot before it, and an extension on a folder is
        // not the file's own, so neither counts.
        assertFalse(allinone.isVideo("/saved/mp4"));
        assertFalse(allinone.isVideo("/saved.mp4/notes.txt"));
        String notes = "/saved/notes.txt";
        assertFalse(allinone.isVideo(notes) || allinone.isAudio(notes) || allinone.isImage(notes) || allinone.isPDF(notes));
    }
}
