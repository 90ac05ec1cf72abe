/*
 * Robolectric tests checking that the launcher list mirrors assets/mods.json and that tapping a
 * row starts ModDetailActivity with that mod's fields as extras. Each test rereads the asset
 * through readMods, so the expected values come from whatever the data file holds rather than from
 * fixed titles, and a change to mods.json needs no change here.
 */
package com.landatia.lifeshadermod;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Parses the asset the same way MainActivity.readItems does, so the expected list and the
     * shown list come from the same bytes.
     */
    private static JSONArray readMods(MainActivity activity) throws Exception {
        try (InputStream input = activity.getAssets().open("mods.json")) {
            return new JSONArray(new Scanner(input, "UTF-8").useDelimiter("\\A").next());
        }
    }

    private static RecyclerView showList(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Idles the main looper so queued main-thread work, such as a pending layout pass, has run
        // before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void listShowsEachModOfTheDataFileInFileOrder() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = showList(activity);
        JSONArray mods = readMods(activity);

        // getChildAt reaches only rows that are laid out, so the per-row loop below assumes every
        // mod's row is attached; with more mods than fit on screen it would get null.
        assertEquals(mods.length(), list.getAdapter().getItemCount());
        for (int i = 0; i < mods.length(); i++) {
            // Each row's text_view_creator view is expected to show the mod's title, not its
            // author.
            TextView title = list.getChildAt(i).findViewById(R.id.text_view_creator);
            assertEquals(mods.getJSONObject(i).getString("title"), title.getText().toString());
        }
    }

    @Test
    public void tapOnARowOpensThatModsDetailScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 1, so the data file must hold at least two mods; getJSONObject throws on a shorter
        // array.
        JSONObject mod = readMods(activity).getJSONObject(1);

        showList(activity).getChildAt(1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(mod.getString("author"), started.getStringExtra("author"));
        // The extra is keyed description, while the data file's key is desc.
        assertEquals(mod.getString("desc"), started.getStringExtra("description"));
        assertEquals(mod.getString("img"), started.getStringExtra("img"));
        assertEquals(mod.getString("js"), started.getStringExtra("js"));
        assertEquals(mod.getString("title"), started.getStringExtra("title"));
        assertEquals(mod.getString("version"), started.getStringExtra("version"));
    }
}
