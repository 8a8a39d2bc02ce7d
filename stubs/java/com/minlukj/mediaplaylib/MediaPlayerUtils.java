// Stands in for MediaPlayerUtils of mediaplaylib (com.minlukj.mediaplaylib), which no registry here
// serves: plays one network URL at a time with android.media.MediaPlayer (setNetPath prepares it,
// start plays as soon as it is prepared) and passes its events to MediaPlayInfoListener.
package com.minlukj.mediaplaylib;

import android.media.MediaPlayer;

import java.io.IOException;

public class MediaPlayerUtils {
    private MediaPlayer mediaPlayer;
    private MediaPlayInfoListener listener;
    private boolean prepared;
    private boolean startWhenPrepared;
    private boolean looping;
    private boolean screenOnWhilePlaying;

    public void setScreenOnWhilePlaying(boolean screenOn) {
        this.screenOnWhilePlaying = screenOn;
    }

    public void setMediaPlayInfoListener(MediaPlayInfoListener listener) {
        this.listener = listener;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setNetPath(String path) {
        stop();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setScreenOnWhilePlaying(screenOnWhilePlaying);
        player.setLooping(looping);
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (startWhenPrepared) {
                startWhenPrepared = false;
                mp.start();
            }
        });
        player.setOnCompletionListener(mp -> listener.onCompletion(mp));
        player.setOnBufferingUpdateListener((mp, percent) -> listener.onBufferingUpdate(mp, percent));
        player.setOnSeekCompleteListener(mp -> listener.onSeekComplete(mp));
        player.setOnErrorListener((mp, what, extra) -> {
            startWhenPrepared = false;
            listener.onError(mp, what, extra);
            return true;
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException e) {
            listener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    public void start() {
        if (mediaPlayer == null) {
            return;
        }
        if (prepared) {
            mediaPlayer.start();
        } else {
            startWhenPrepared = true;
        }
    }

    public boolean isRunning() {
        return mediaPlayer != null && (startWhenPrepared || mediaPlayer.isPlaying());
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        startWhenPrepared = false;
    }
}
