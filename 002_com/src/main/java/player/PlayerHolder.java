/*
 * Plays effect videos into a Surface, and each play is tagged with a number from nPlayId. play
 * stops the current player under the lock and takes the next number, resolves the source on a
 * single background thread, then posts start to the main thread. start, the completion and error
 * callbacks and finish all drop work whose number is no longer current, so only the newest play
 * ever starts or reports its end. stop moves the number on without calling onEnd, which silences
 * any play still in flight.
 */
package player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Plays one gift effect video into a Surface with the platform's MediaPlayer. The source is a
 * video file, a network address, or a zip package holding the video: a package is unpacked once
 * into the app's cache and its first .mp4 is played. A new play replaces the current one; the
 * end listener is told (on the main thread) when a play that doesn't loop ends or fails.
 */
public class PlayerHolder {
    private static final String TAG = "PlayerHolder";

    /**
     * With one worker thread, resolves (including any unzipping) run one at a time, in the order
     * the plays were asked for.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    /**
     * Number of the current play. Each play and each stop increments it, and any step carrying an
     * older number does nothing.
     */
    private int nPlayId = 0;

    /** Plays source into surface; onEnd may be null. */
    public void play(final Context context, final String source, final Surface surface, final boolean looping, final Runnable onEnd) {
        final int playId;
        synchronized (this) {
            stopPlayer();
            // Done under the lock, so a callback of the old play that takes the lock afterwards
            // sees the new number and returns.
            playId = ++nPlayId;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Resolving may read and unzip files, so it runs off the main thread; the player
                // itself is then built on the main thread.
                final String path = resolve(context, source);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        start(playId, path, surface, looping, onEnd);
                    }
                });
            }
        });
    }

    private synchronized void start(final int playId, String path, Surface surface, boolean looping, final Runnable onEnd) {
        // A later play or stop took over while the source was being resolved.
        if (playId != nPlayId) {
            return;
        }
        // A missing video, such as a package with no .mp4, or a surface that is already gone ends
        // the play at once; onEnd then runs inside this synchronized method.
        if (path == null || surface == null || !surface.isValid()) {
            Log.w(TAG, "nothing to play " + path);
            notifyEnd(onEnd);
            return;
        }
        MediaPlayer player = new MediaPlayer();
        // Stored before setup so that stopPlayer can release it even if a later setup step throws.
        mPlayer = player;
        try {
            player.setDataSource(path);
            player.setSurface(surface);
            player.setLooping(looping);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // With looping on, MediaPlayer does not report completion, so a looping play
                    // ends only through an error, stop or a new play.
                    finish(playId, onEnd);
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.w(TAG, "play error " + what + " " + extra);
                    finish(playId, onEnd);
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "play failed " + path + " " + e);
            finish(playId, onEnd);
        }
    }

    private void finish(int playId, Runnable onEnd) {
        synchronized (this) {
            if (playId != nPlayId) {
                return;
            }
            stopPlayer();
        }
        // onEnd runs outside the lock, so a slow listener does not hold up play or stop on other
        // threads.
        notifyEnd(onEnd);
    }

    private void notifyEnd(Runnable onEnd) {
        if (onEnd != null) {
            onEnd.run();
        }
    }

    /** A file or address to play: a zip package gives the first .mp4 unpacked from it. */
    static String resolve(Context context, String source) {
        // The .zip test ignores case; any other source, network addresses included, is returned as
        // it is.
        if (source == null || !source.toLowerCase().endsWith(".zip")) {
            return source;
        }
        File zip = new File(source);
        String name = zip.getName().substring(0, zip.getName().length() - 4);
        // The folder name is the package's name without its four-character extension, joined to
        // its byte size: /x/heart.zip of 2048 bytes maps to cache/gift/heart_2048, so a package
        // with a new size unpacks into a fresh folder.
        File dir = new File(new File(context.getCacheDir(), "gift"), name + "_" + zip.length());
        // An .mp4 left in that folder by an earlier play is reused without unzipping again.
        File video = findVideo(dir);
        if (video == null) {
            unzip(zip, dir);
            video = findVideo(dir);
        }
        return video == null ? null : video.getAbsolutePath();
    }

    private static File findVideo(File dir) {
        // listFiles gives null when the folder doesn't exist yet, and that counts as no video.
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        // The search is depth-first in the order listFiles returns, which the platform does not
        // fix, so when there are several .mp4 files the one chosen does not follow their names.
        for (File file : files) {
            if (file.isDirectory()) {
                File inner = findVideo(file);
                if (inner != null) {
                    return inner;
                }
            } else if (file.getName().toLowerCase().endsWith(".mp4")) {
                return file;
            }
        }
        return null;
    }

    private static void unzip(File zip, File dir) {
        String root;
        try {
            // The trailing separator keeps a sibling folder such as gift/heart_20480 from passing
            // the prefix test for gift/heart_2048.
            root = dir.getCanonicalPath() + File.separator;
        } catch (IOException e) {
            return;
        }
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // entries may not leave the package's folder
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // An entry can come without a directory entry for its folder, so the parent
                // folders are made for each file.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int read;
                    // Reads end at the end of the current entry, and the next getNextEntry call
                    // moves on to the following one.
                    while ((read = in.read(buffer)) > 0) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "unzip failed " + zip + " " + e);
        }
    }

    private void stopPlayer() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not prepared yet: nothing to stop
            }
            // release frees the native player, and the field is cleared so that the next
            // stopPlayer call does nothing.
            mPlayer.release();
            mPlayer = null;
        }
    }

    /** Stops the current play without telling the end listener. */
    public synchronized void stop() {
        // Moving the number on makes a pending start or a late callback of the stopped play return
        // without calling onEnd.
        nPlayId++;
        stopPlayer();
    }

    public synchronized void release() {
        stop();
    }
}
