// Stands in for MediaPlayInfoListener of mediaplaylib (com.minlukj.mediaplaylib), which no registry
// here serves: MediaPlayerUtils passes the MediaPlayer's events on to it.
package com.minlukj.mediaplaylib;

import android.media.MediaPlayer;

public interface MediaPlayInfoListener {
    void onError(MediaPlayer mediaPlayer, int what, int extra);

    void onCompletion(MediaPlayer mediaPlayer);

    void onBufferingUpdate(MediaPlayer mediaPlayer, int percent);

    void onSeekComplete(MediaPlayer mediaPlayer);

    void onSeekBarProgress(int progress);
}
