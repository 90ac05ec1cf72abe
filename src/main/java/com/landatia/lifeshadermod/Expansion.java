package com.landatia.lifeshadermod;

/**
 * An expansion pack of a mod. ModDetailActivity keeps a field of this type and calls nothing on it.
 */
public class Expansion {
}
