/*
 * Tests the FileShareManager rules for receiving files and keeping transfer history, using
 * Robolectric. One test receives through ManagerCallback.openOutputStream and checks the stamped
 * name, the path and the fields that get set. Others round-trip a file list, write and reload the
 * history file, and remove records with or without their files. The last test puts an empty,
 * unfinished record into the singleton manager and checks the history screen.
 */
package com.talletia.linkpro.fileshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules of received files and of the transfer history: where a received file is written and
 * under which name, how the history is kept on disk, and deleting records with or without files.
 */
@RunWith(RobolectricTestRunner.class)
public class FileShareHistoryRulesTest {

    /**
     * Builds a finished history record. The mime type holds the peer address, which matches what
     * openOutputStream stores, and state 3 is the value FileShareTest waits for once a copy is
     * complete.
     */
    private static FileShareItem record(String name, long start, int type) {
        FileShareItem item = new FileShareItem(name, "", 10, 1);
        item.setStartTime(start);
        item.setType(type);
        item.setMimeType("10.0.0.5");
        item.setState(3);
        return item;
    }

    @Test
    public void aReceivedFileGetsATimestampedNameInTheSaveFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FileShareManager manager = new FileShareManager(context);
        // ManagerCallback is an inner class bound to manager, so files received through it are
        // recorded in this manager's history.
        FileShareManager.ManagerCallback receiver = manager.new ManagerCallback();

        // With "report.tar.gz" the stamp goes before ".tar.gz", not before ".gz", so the name is
        // split at its first dot.
        FileShareItem incoming = new FileShareItem("report.tar.gz", 4);
        OutputStream out = receiver.openOutputStream("10.0.0.5", incoming);
        assertNotNull(out);
        out.close();
        // Six digits joined by an underscore, e.g. report_123456.tar.gz.
        assertTrue(incoming.getName().matches("report_\\d{6}\\.tar\\.gz"));
        // The path is saveDir joined straight to the new name, so saveDir must end with a
        // separator.
        assertEquals(manager.saveDir + incoming.getName(), incoming.getPath());
        // Type 1 marks a received record and type 0 a sent one, as the transfer test's history
        // lookups also use.
        assertEquals(1, incoming.getType());
        assertEquals("10.0.0.5", incoming.getMimeType());
        // Newest first in the history.
        assertEquals(incoming, manager.history.get(0));

        // A name without an extension is received with the stamp at its end.
        FileShareItem plain = new FileShareItem("notes", 4);
        OutputStream plainOut = receiver.openOutputStream("10.0.0.5", plain);
        assertNotNull(plainOut);
        plainOut.close();
        assertTrue(plain.getName().matches("notes_\\d{6}"));
    }

    @Test
    public void anOfferedFileOverTwoGigabytesKeepsItsSize() {
        FileShareManager manager = new FileShareManager(RuntimeEnvironment.getApplication());
        // 3 GiB is 3221225472, more than the int maximum of 2147483647, so the size only survives
        // if the list message keeps it as a long on both sides.
        long size = 3L * 1024 * 1024 * 1024;
        // The message is built and then parsed back under the "file_list" key, as a receiving peer
        // would read it.
        List<FileShareItem> offered = manager.parseFileArray(
                manager.buildFileListMessage(Arrays.asList(new FileShareItem("film.mp4", size)), 0), "file_list");
        assertEquals(size, offered.get(0).getFileSize());
    }

    @Test
    public void theHistoryFileKeepsRecordsOldestFirstAndReadsBackNewestFirst() {
        Context context = RuntimeEnvironment.getApplication();
        FileShareManager writer = new FileShareManager(context);
        String path = new File(context.getFilesDir(), "history.txt").getPath();
        // The records go in oldest first: a.jpg at 1000 with type 0, then b.jpg at 2000 with type
        // 1.
        writer.saveHistoryToFile(path, Arrays.asList(record("a.jpg", 1000, 0), record("b.jpg", 2000, 1)), false);

        FileShareManager reader = new FileShareManager(context);
        // The history is emptied so that only the records read from the file count toward
        // filterByType.
        reader.history.clear();
        List<FileShareItem> history = reader.loadHistoryFile(path);
        assertEquals(2, history.size());
        // The records read back newest first, so b.jpg (2000) comes before a.jpg (1000).
        assertEquals("b.jpg", history.get(0).getName());
        assertEquals(2000, history.get(0).getStartTime());
        assertEquals(1, history.get(0).getType());
        assertEquals("a.jpg", history.get(1).getName());
        // a.jpg is the only record of type 0.
        assertEquals(1, reader.filterByType(0).size());
    }

    @Test
    public void deletingRecordsCanDeleteTheirFilesToo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FileShareManager manager = new FileShareManager(context);
        manager.history.clear();
        File kept = new File(context.getFilesDir(), "kept.jpg");
        File removed = new File(context.getFilesDir(), "removed.jpg");
        // Each file gets one byte so that it exists on disk before its record is removed.
        for (File f : new File[]{kept, removed}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(1);
            }
        }
        FileShareItem keptRecord = record("kept.jpg", 1000, 1);
        keptRecord.setPath(kept.getPath());
        FileShareItem removedRecord = record("removed.jpg", 2000, 1);
        removedRecord.setPath(removed.getPath());
        // The history is ordered newest first, the same order a loaded history has.
        manager.history.addAll(Arrays.asList(removedRecord, keptRecord));

        // Passing true deletes the file on disk as well as the record.
        assertTrue(manager.removeFiles(new ArrayList<>(Arrays.asList(removedRecord)), true));
        assertFalse(removed.exists());
        assertEquals(Arrays.asList(keptRecord), manager.history);

        // Passing false removes only the record and leaves the file in place.
        assertTrue(manager.removeFiles(new ArrayList<>(Arrays.asList(keptRecord)), false));
        assertTrue(kept.exists());
        assertTrue(manager.history.isEmpty());
    }

    @Test
    public void anEmptyFileBeingReceivedShowsZeroPercentInTheHistory() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the singleton makes getInstance build a manager on this test's application,
        // which the history screen then reads.
        FileShareManager.instance = null;
        FileShareManager manager = FileShareManager.getInstance(context);
        manager.history.clear();
        FileShareItem empty = record("empty.txt", 1000, 1);
        // A zero size in state 1 leaves no size to divide by, yet the row is expected to show 0%.
        empty.setFileSize(0);
        empty.setState(1);
        manager.history.add(empty);

        // The tab extra 0 opens the history on its received tab.
        FileShareHistoryActivity history = Robolectric.buildActivity(FileShareHistoryActivity.class,
                new Intent(context, FileShareHistoryActivity.class).putExtra("file_history_tab", 0)).setup().get();
        // Running the main looper lets the tab fragments attach and render before their text is
        // read.
        ShadowLooper.idleMainLooper();
        Fragment parent = history.getSupportFragmentManager().findFragmentById(R.id.container);
        Fragment receivedTab = parent.getChildFragmentManager().getFragments().get(0);
        assertTrue(AppRun.screenTexts(receivedTab.getView()).contains("0%"));
    }
}
