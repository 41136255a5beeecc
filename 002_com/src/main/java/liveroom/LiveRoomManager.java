/*
 * A process-wide singleton that tracks the live room being shown and one optional preload player.
 * enterRoom logs into IM on the first entry and switches IM rooms on later entries, then records
 * the item. exitRoom leaves the IM room, clears observers, and resets the entered flag and stored
 * IM room id. initPreloadPlayer builds a muted player that buffers without starting;
 * releasePreloadPlayer stops it and releases it on a pool thread. The entering flag is set from
 * outside and read by LiveManager.startLiveRoom.
 */
package liveroom;

import android.net.Uri;
import android.text.TextUtils;

import app.im.IMSDKManager;

import app.util6.AsyncExecutors;
import app.util6.LiveSdkLog;

import com.vivo.livebasesdk.bean.BaseLiveItem;
import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.model.PlayerParams;
import com.vivo.playersdk.player.UnitedPlayer;

import im.distribute.ObserverRegistry;

import java.io.IOException;

import appcontext.AppContextHolder;

public final class LiveRoomManager {
    private BaseLiveItem currentItem;

    /**
     * Set only through setEntering; LiveManager reads it to refuse re-entering the same room.
     */
    private boolean entering;
    private String imRoomId;

    private UnitedPlayer player;

    private static LiveRoomManager instance;

    /**
     * Chooses between IM login and IM room change in enterRoom; exitRoom clears it.
     */
    public boolean entered;

    /**
     * A null item is only logged. When reload is true the source value sent to IM is null;
     * otherwise sources 1 to 3 are offset by 10000 (2 becomes "10002") and others are sent as they
     * are.
     */
    public final void enterRoom(BaseLiveItem item, boolean reload) {
        if (item == null) {
            LiveSdkLog.info("BaseLiveRoomManager", "enterRoom vivoRoomInfo is null");
        } else {
            int from = item.from;
            String fromValue = null;

            if (!reload) {
                if (from >= 1 && from <= 3) {
                    from += 10000;
                    fromValue = String.valueOf(from);
                } else {
                    fromValue = String.valueOf(from);
                }
            }

            if (entered) {
                LiveSdkLog.info("BaseLiveRoomManager", "enterRoom !!!  mCurrentBaseLiveItem != null ==> " + currentItem);
                if (!TextUtils.isEmpty(item.getImRoomId())) {
                    // The room changes only when the new IM room id is non-empty and differs from
                    // the stored imRoomId, which is not necessarily the current item's.
                    if (!item.getImRoomId().equals(getInstance().imRoomId)) {
                        IMSDKManager.getInstance().changeLiveRoom(item, fromValue);
                    }
                }
            } else {
                LiveSdkLog.info("BaseLiveRoomManager", "enterRoom !!!  mCurrentBaseLiveItem == null");
                IMSDKManager.getInstance().login(item.getImRoomId(), item.getRoomId(), fromValue);
            }

            // Marked entered and the item recorded even when no IM call was made.
            entered = true;
            currentItem = item;
        }
    }

    public final void exitRoom() {
        if (currentItem != null) {
            LiveSdkLog.info("BaseLiveRoomManager", "exitRoom !!!  mCurrentBaseLiveItem != null ==> " + currentItem);
            IMSDKManager.getInstance().leaveLiveRoom(currentItem.getImRoomId());
            ObserverRegistry.clearObservers("exitRoom", true);
            currentItem = null;
        } else {
            LiveSdkLog.info("BaseLiveRoomManager", "exitRoom !!!  mCurrentBaseLiveItem == null");
        }

        // These resets happen even when there was no current item.
        entered = false;
        getInstance().setImRoomId("");
    }

    public final static synchronized LiveRoomManager getInstance() {
        if (instance == null) {
            instance = new LiveRoomManager();
            instance.entered = false;
        }

        return instance;
    }

    public final BaseLiveItem getCurrentItem() {
        // Never returns null; with no current item a new empty item is returned and not stored, so
        // changes to it are lost.
        return currentItem != null ? currentItem : new BaseLiveItem();
    }

    public final String getImRoomId() {
        return imRoomId;
    }

    public final UnitedPlayer getPlayer() {
        return player;
    }

    public final void initPreloadPlayer(String url) {
        if (TextUtils.isEmpty(url)) return;

        PlayerParams params = new PlayerParams();
        // When the init config supplies parameters, that object is used and the settings below are
        // applied to it; otherwise defaults are filled in.
        if (LiveManager.getInstance().getInitConfig() != null && LiveManager.getInstance().getInitConfig().getPlayerParams() != null) {
            params = LiveManager.getInstance().getInitConfig().getPlayerParams();
        } else {
            params.setSkipLoopFilter(16);
            params.setProbeSize(10240);
            params.setAnalyzeDuration(100000);
            params.setFrameDropCount(5);
            params.setSeiType(5);
        }

        // These overrides apply in both cases.
        params.setUseCustomLoadControl(true);
        params.setCustomControlPlackbackTime(200);
        params.setUseCustomTrackSelector(true);
        params.setFirstChunkLow(true);
        params.setInitFormat(0);
        params.setMinDuration(4000);
        params.setRunInWorkThread(true);
        params.setUseFfmpegSoftDecoder(true);
        params.setForceUseSoftDecoder(true);
        params.setCheckSurfaceTexture(true);
        params.setDisableProxy(true);
        params.setClearSurfaceSwitch(1);

        // The new player replaces the field; it is muted and not set to play when ready, so it
        // only buffers.
        player = new UnitedPlayer(AppContextHolder.getContext(), Constants.PlayerType.EXO_PLAYER, params);
        player.setSkipNonReferenceFrame(true);
        player.setVolume(0);
        player.setPlayWhenReady(false);

        try {
            player.setDataSource(AppContextHolder.getContext(), Uri.parse(url));
        } catch (RuntimeException e) {
            LiveSdkLog.error("BaseLiveRoomManager", "initPreloadPlayer catch exception is :" + e.toString());
        }

        LiveSdkLog.info("BaseLiveRoomManager", "initPreloadPlayer " + player.hashCode());
        player.prepareAsync();
    }

    public final boolean isEntering() {
        return entering;
    }

    public final void releasePreloadPlayer() {
        UnitedPlayer releasingPlayer;
        if ((releasingPlayer = player) != null) {
            releasingPlayer.stop();
            // The field is cleared before the asynchronous release, so getPlayer returns null at
            // once while stop has already run on the calling thread.
            player = null;
            Runnable releaseTask = new PlayerReleaseTask(releasingPlayer);
            AsyncExecutors.getThreadPool().execute(releaseTask);
        }
    }

    public final void clearPlayer() {
        // Drops the reference without stopping or releasing the player.
        player = null;
    }

    public final void setCurrentItem(BaseLiveItem item) {
        currentItem = item;

        if (item != null) {
            LiveSdkLog.debug("BaseLiveRoomManager", "设置当前直播间 liveDetailItem  roomId: " + currentItem.getRoomId());
        }
    }

    public final void setImRoomId(String id) {
        imRoomId = id;
    }

    public final void setEntering(boolean entering) {
        this.entering = entering;
    }
}
