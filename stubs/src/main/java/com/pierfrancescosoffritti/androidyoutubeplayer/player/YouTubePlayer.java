// Stand-in for the android-youtube-player library (a video renderer; served versions use another package).
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;

public interface YouTubePlayer {
    void cueVideo(String videoId, float startSeconds);

    boolean addListener(YouTubePlayerListener listener);
}
