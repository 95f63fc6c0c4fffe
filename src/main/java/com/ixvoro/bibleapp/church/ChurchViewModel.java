/*
 * Owns the church music through a SoundPool and pushes item levels to the guide's view; the music
 * plays only when it is loaded, switched on and the screen is resumed, all at once.
 */
package com.ixvoro.bibleapp.church;

import android.app.Application;
import android.media.SoundPool;

import androidx.lifecycle.AndroidViewModel;

import com.ixvoro.bibleapp.R;
import com.ixvoro.bibleapp.church.logic.ChurchGuide;
import com.ixvoro.bibleapp.church.logic.ChurchItem;
import com.ixvoro.bibleapp.church.logic.ChurchState;
import com.ixvoro.bibleapp.church.logic.ChurchView;

import java.util.List;

import app.common.base.widget.layer.Layer;

/** The church scene: its background music, its sprites, and the levels it hands to the screen. */
public final class ChurchViewModel extends AndroidViewModel {

    public SoundPool soundPool = new SoundPool.Builder().setMaxStreams(1).build();

    /** The loaded sound ids, null until loaded. */
    public int[] sounds;

    /** Set by the screen's onResume and onPause: no sound starts while it is false. */
    public boolean isResumed;

    /** Whether the music is on; it plays once it is loaded and the screen is resumed. */
    public boolean musicOn;

    /** The sprites of the scene, once loaded. */
    public List<Layer> layers;

    /**
     * The playing stream's id, 0 when nothing plays, which is also what play returns on failure.
     */
    private int stream;

    public ChurchViewModel(Application application) {
        super(application);
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            // Status 0 is a successful load; on failure, sounds stays null and the music never
            // starts.
            if (status == 0) {
                sounds = new int[] {sampleId};
                playMusic();
            }
        });
        // Loading runs in the background; the listener above fires when it finishes.
        soundPool.load(application, R.raw.church_music, 1);
    }

    /** Starts the music, or stops it if it is on; tells whether it is on now. */
    public boolean toggleMusic() {
        musicOn = !musicOn;
        // Switching on before the sample has loaded only sets the flag; the load listener then
        // starts the music.
        if (musicOn) {
            playMusic();
        } else if (stream != 0) {
            soundPool.stop(stream);
            stream = 0;
        }
        return musicOn;
    }

    private void playMusic() {
        if (musicOn && sounds != null && isResumed && stream == 0) {
            // Loop -1 repeats the track until it is stopped.
            stream = soundPool.play(sounds[0], 1f, 1f, 1, -1, 1f);
        }
    }

    /** Raises the item of that name a level. */
    public void handleEvent(String name) {
        // Every item whose name matches is raised; a name that matches no item changes nothing.
        for (ChurchItem item : ChurchItem.values()) {
            if (item.name.equals(name)) {
                raise(item);
            }
        }
    }

    public void raise(ChurchItem item) {
        ChurchState.INSTANCE.raiseLevel(item);
        refresh();
    }

    /** Hands each item's level and the progress, the levels out of their maximum (0 to 100), to the screen. */
    public void refresh() {
        ChurchView view = ChurchGuide.view;
        if (view == null) {
            return;
        }
        List<ChurchItem> items = ChurchItem.values();
        int total = 0;
        for (ChurchItem item : items) {
            int level = ChurchState.INSTANCE.getLevel(item);
            total += level;
            view.updateItemLevel(item, level);
        }
        // Multiplying before dividing keeps the integer result: with four items, MAX_LEVEL 5 and
        // levels summing 10, 10 * 100 / 20 gives 50, while 10 / 20 * 100 would give 0.
        view.updateProgress(total * 100 / (items.size() * ChurchItem.MAX_LEVEL));
    }
}
