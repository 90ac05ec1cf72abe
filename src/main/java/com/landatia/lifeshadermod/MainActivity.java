/*
 * Reads the bundled mods.json asset into a list of Item objects and shows them in a vertical
 * RecyclerView through MainAdapter. readItems runs synchronously inside onCreate, in the argument
 * to setAdapter, so the adapter gets the complete list before the first layout.
 */
package com.landatia.lifeshadermod;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landatia.lifeshadermod.models.Item;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The launcher: lists the mods that ship in assets/mods.json, in file order.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MainAdapter(this, readItems()));
    }

    private ArrayList<Item> readItems() {
        ArrayList<Item> items = new ArrayList<>();
        try (InputStream input = getAssets().open("mods.json")) {
            // The \\A delimiter matches only at the start of input, so the scanner's single token
            // is the whole stream and the file is parsed as one JSON array string.
            JSONArray mods = new JSONArray(new Scanner(input, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < mods.length(); i++) {
                JSONObject mod = mods.getJSONObject(i);
                // Each entry must hold all six keys, or getString throws JSONException; the catch
                // then ends the loop, and entries added before the failing one stay in the
                // returned list, so a bad entry hides itself and every later mod.
                items.add(new Item(mod.getString("title"), mod.getString("author"), mod.getString("desc"),
                        mod.getString("img"), mod.getString("js"), mod.getString("version")));
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "mods.json could not be read", e);
        }
        return items;
    }
}
