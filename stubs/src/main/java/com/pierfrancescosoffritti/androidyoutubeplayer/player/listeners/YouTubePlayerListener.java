// Stand-in for the android-youtube-player library (a video renderer; served versions use another package).
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

public interface YouTubePlayerListener {
    void onReady();
}
