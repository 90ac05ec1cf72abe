package com.landatia.lifeshadermod;

/**
 * Operations on the game's launcher. ModDetailActivity keeps a field of this type and calls nothing
 * on it.
 */
public class BlockLauncherOperations {
}
