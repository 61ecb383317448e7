package org.cocos2dx.cpp.audio

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.util.Log
import java.io.File

/**
 * A utility class for managing audio playback, including short audio clips and background music.
 *
 * The `AudioPlayer` object provides methods to play audio from assets or local files,
 * manage short audio playback (such as queued audio), and control background music.
 */
object AudioPlayer{
    /**
     * Log tag shared by every message from this object.
     */
    val TAG = AudioPlayer::class.java.simpleName

    /**
     * Represents an audio sound
     */
    class Sound(var id: Int, var audioPlayer: MediaPlayer)

    /**
     * Holds sounds started by play that have not yet completed or been cleared by stop; stop()
     * stops and releases everything listed here.
     */
    var audioQueue: ArrayList<Sound> = arrayListOf() // AudioQueue contains the active audio being played
    /**
     * Starts at -1 so the first id returned by play is 0; each call increments it before use.
     */
    var lastAudioId: Int = -1 // LastAudioId is the ID of the latest audio that was given to the AudioPlayer
    var backgroundMusicPlayer: MediaPlayer? = null // BackgroundMusicPlayer is the class responsible for playing the background music.

    /**
     * This function plays an audio file in **Android**.
     * It creates a new mediaPlayer and adds it to the queue.
     * After the audio is finished playing it calls the callback.
     *
     * @param path The path of the audio file either relative to the assets folder or a full path
     * @param audioComment The comment of the audio, will be returned as a callback parameter
     * @param context The app context needed to access assets
     * @param callback The callback to be called after the audio is finished playing it carries the audioComment
     *
     * @return The ID of the created mediaPlayer
     */
    fun play(path: String, audioComment: String, context: Context, callback: ((String) -> Unit)?): Int
    {
        Log.d(TAG, "from play function, audioComment: $audioComment\"")
        // The id is taken before any playback work, so even a failed play returns a fresh id.
        lastAudioId++
        val newAudioElem = Sound(lastAudioId, MediaPlayer())
        // Listed before the data source is set, so stop() can reach this player while it is still
        // preparing.
        audioQueue.add(newAudioElem)
        newAudioElem.audioPlayer.setOnCompletionListener {
            // Removed before release so stop() does not touch a player that is already released.
            audioQueue.remove(newAudioElem)
            it.release() // clean the player
            // This callback is what lets playQueue advance to its next entry.
            callback?.invoke(audioComment)
        }
        try {
            // Paths containing "PITCH" are read as filesystem paths; all others are opened as
            // asset paths.
            if (path.contains("PITCH") ){
                val file = File(path)
                if (file.exists()) {
                    Log.d(TAG, "file 1 exists")
                    newAudioElem.audioPlayer.setDataSource(path) // set the data source of the media player
                } else { // if all fails just call the callback
                    // A missing file still reports completion, so a playQueue chain moves on
                    // instead of stalling.
                    audioQueue.remove(newAudioElem)
                    newAudioElem.audioPlayer.release()
                    callback?.invoke(audioComment)
                    return lastAudioId
                }
            } else {
                // AssetManager.openFd only works for assets stored uncompressed; otherwise it
                // throws and the catch below reports completion.
                val assetFileDescriptor: AssetFileDescriptor = context.assets.openFd(path)
                try {
                    newAudioElem.audioPlayer.setDataSource(assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.length ) // set the data source of the media player
                } finally {
                    assetFileDescriptor.close()
                }
            }
            // prepare() is synchronous and blocks the calling thread until the source is ready.
            newAudioElem.audioPlayer.prepare() // prepare the media player
            newAudioElem.audioPlayer.start() // start the media player
        } catch (e: Exception) {
            Log.d(TAG, "Exception of type : $e")
            e.printStackTrace()
            // Any failure still invokes the callback, so callers waiting on completion continue.
            audioQueue.remove(newAudioElem)
            newAudioElem.audioPlayer.release()
            callback?.invoke(audioComment)
        }
        return lastAudioId
    }

    /** This function plays a queue of audio files.
     * It goes through the queue and calls the play function for each audio in the queue.
     *
     * @param queue The queue of audio to be played
     * @param audioComment The comment of the audio, will be returned as a callback parameter
     * @param context The app context needed to access assets
     * @param callback The callback to be called after the audio is finished playing it carries the audioComment
     * @param pointer The pointer to the current audio in the queue
     */
    fun playQueue(queue: ArrayList<String>, audioComment: String, context: Context , callback : ((String) -> Unit)?, pointer: Int)
    {
        Log.d(TAG, "from playQueue function, audioComment: $audioComment")
        // The pointer must stay within 0..queue.size. With 3 paths and pointer 0, entries 0, 1 and
        // 2 play one after another, then the callback fires at pointer 3. An empty queue fires the
        // callback at once.
        if (pointer != queue.size) { // If the pointer is not at the end of the queue
            // The next entry starts only from this completion, so entries never overlap.
            play(queue[pointer], audioComment,context) {
                playQueue(queue, audioComment, context, callback, pointer + 1) // Increment the pointer and call the playQueue function again
            }
        } else {
            callback?.invoke(audioComment)
        }
    }

    /** This function goes through all the sounds in the audioQueue and stops them.
     * It clears the audioQueue after stopping all the sounds.
     */
    fun stop()
    {
        try {
            for (sound in audioQueue) {
                if (sound.audioPlayer.isPlaying) {
                    // stop() does not fire the completion listener, so callbacks and playQueue
                    // chains for these sounds end here.
                    sound.audioPlayer.stop()
                }
                sound.audioPlayer.release()
            }
            audioQueue.clear()
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the list is replaced rather than cleared, so later plays start from an
            // empty queue.
            audioQueue = arrayListOf()
        }
    }


    /**
     * This function runs a loop that starts music in Android.
     * It specifies the media player completion listener to run the startBackgroundMusic function again.
     *
     */
    fun startBackgroundMusic(context: Context) {
        try {
            // Releases the previous player first, so only one background player exists at a time.
            if (backgroundMusicPlayer != null) { // if there is an audio playing stop the audio
                stopBackgroundMusic()
            }
            val file = "SOUND_DESIGN/HTC_song.mp3" // This file is located in the 'assets' folder
            val assetFileDescriptor: AssetFileDescriptor = context.assets.openFd(file)
            backgroundMusicPlayer = MediaPlayer()
            backgroundMusicPlayer!!.setOnCompletionListener { // if the audio is finished playing call the self function
                // Replays the track after each completion by building a new player, which loops
                // the music.
                startBackgroundMusic(context)
            }
            try {
                backgroundMusicPlayer!!.setDataSource(assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.length)
            } finally {
                assetFileDescriptor.close()
            }
            backgroundMusicPlayer!!.prepare() // prepare the media player
            backgroundMusicPlayer!!.start() // start the media player
        } catch (th: Throwable) {
            // Errors are not handled here; they propagate to the caller.
            throw th
        }
    }

    /**
     * This function stops the background music.
     * It releases the backgroundMusicPlayer and sets it to null.
     */
    fun stopBackgroundMusic() {
        backgroundMusicPlayer?.stop()
        backgroundMusicPlayer?.release()
        backgroundMusicPlayer = null
    }

    /**
     * This function stops the queued audio and pauses the background music.
     */
    fun onPause() {
        stop()
        // Queued sounds are released and cannot resume; only the background music is paused.
        backgroundMusicPlayer?.pause()
    }

    /**
     * This function resumes the background music.
     */
    fun onResume() {
        // Restarts only the paused background music; does nothing when no background player
        // exists.
        backgroundMusicPlayer?.start()
    }

}
