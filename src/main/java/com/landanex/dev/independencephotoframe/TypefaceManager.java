/*
 * Loads font files from the app's assets on demand and hands out Typeface objects for a fixed set
 * of fonts. The constructor reads each font's asset path from string resources into static fields.
 * Every public getter passes one of those paths to getTypeface, which returns a cached Typeface or
 * creates one from the AssetManager and caches it. The static paths are shared by all instances
 * and rewritten on each construction, while the cache belongs to one instance, so separate
 * managers load the same font separately.
 */
package com.landanex.dev.independencephotoframe;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;

public class TypefaceManager {
    /**
     * Asset root for Typeface.createFromAsset; the paths in the static fields are resolved against
     * it.
     */
    private final AssetManager mAssetManager;
    Context context;
    /**
     * Keyed by asset path. LruCache counts each entry as size 1 unless sizeOf is overridden, so
     * this holds up to 25 typefaces.
     */
    private final LruCache<String, Typeface> mCache;

    /**
     * Asset paths start empty and are filled in by the constructor. Because they are static, any
     * new manager overwrites the values that every existing instance reads.
     */
    private static String Aller_Display="";
    private static String Aller_Lt="";
    private static String Aller_Regular="";
    private static String Andale_Mono="";
    private static String Apple_Braille="";
    private static String Arial_Rounded_Bold="";
    private static String Arial_Black="";
    private static String Arial_Narrow="";
    private static String Baskerville="";
    private static String BigCaslon="";
    private static String Caviar_Dreams="";
    private static String Chalkboard="";
    private static String Futura_Medium="";
    private static String GillSans="";
    private static String Keyboard="";
    private static String Ostrich_Black="";
    private static String Ostrich_Light="";
    private static String Ostrich_Regular="";
    private static String Oswald_Heavy="";
    private static String Oswald_Light="";
    private static String Oswald_Medium="";
    private static String Oswald_Regular="";
    private static String Oswald_Stencil="";
    private static String System_San_Francisco_Display_Regular="";
    private static String Verdana="";


    public TypefaceManager(AssetManager assets, Context context) {
        mAssetManager = assets;
        this.context=context;
        // 25 equals the number of fonts below, so every font can stay cached at once. Adding a
        // font without raising this lets the least recently used one be evicted and reloaded from
        // assets on its next request.
        mCache = new LruCache<>(25);
        /* set all font strings path  */
        Aller_Display=context.getResources().getString(R.string.aller_display);
        Aller_Lt=context.getResources().getString(R.string.aller_lt);
        Aller_Regular=context.getResources().getString(R.string.aller_regular);
        Andale_Mono=context.getResources().getString(R.string.andale_mono);
        Apple_Braille=context.getResources().getString(R.string.apple_braille);
        Arial_Rounded_Bold=context.getResources().getString(R.string.arial_rounded_bold);
        Arial_Black=context.getResources().getString(R.string.arial_black);
        Arial_Narrow=context.getResources().getString(R.string.arial_narrow);
        Baskerville=context.getResources().getString(R.string.baskerville);
        BigCaslon=context.getResources().getString(R.string.bigcaslon);
        Caviar_Dreams=context.getResources().getString(R.string.caviar_dreams);
        Chalkboard=context.getResources().getString(R.string.chalkboard);
        Futura_Medium=context.getResources().getString(R.string.futura_medium);
        GillSans=context.getResources().getString(R.string.gillSans);
        Keyboard=context.getResources().getString(R.string.keyboard);
        Ostrich_Black=context.getResources().getString(R.string.ostrich_black);
        Ostrich_Light=context.getResources().getString(R.string.ostrich_light);
        Ostrich_Regular=context.getResources().getString(R.string.ostrich_regular);
        Oswald_Heavy=context.getResources().getString(R.string.oswald_heavy);
        Oswald_Light=context.getResources().getString(R.string.oswald_light);
        Oswald_Medium=context.getResources().getString(R.string.oswald_medium);
        Oswald_Regular=context.getResources().getString(R.string.oswald_regular);
        Oswald_Stencil=context.getResources().getString(R.string.oswald_stencil);
        System_San_Francisco_Display_Regular=context.getResources().getString(R.string.system_san_francisco_display_regular);
        Verdana=context.getResources().getString(R.string.verdana);

    }

    /**
     * Each getter maps one fixed font to its asset path. The first call for a font loads it, and
     * later calls return the same cached Typeface until it is evicted.
     */
    public  Typeface getAller_Display() {
        return getTypeface(Aller_Display);
    }
    public  Typeface getAller_Lt() {
        return getTypeface(Aller_Lt);
    }
    public  Typeface getAller_Regular() {
        return getTypeface(Aller_Regular);
    }
    public  Typeface getAndale_Mono() {
        return getTypeface(Andale_Mono);
    }
    public  Typeface getApple_Braille() {
        return getTypeface(Apple_Braille);
    }
    public  Typeface getArial_Rounded_Bold() {
        return getTypeface(Arial_Rounded_Bold);
    }
    public  Typeface getArial_Black() {
        return getTypeface(Arial_Black);
    }
    public  Typeface getArial_Narrow() {
        return getTypeface(Arial_Narrow);
    }
    public  Typeface getBaskerville() {
        return getTypeface(Baskerville);
    }
    public  Typeface getBigCaslon() {
        return getTypeface(BigCaslon);
    }
    public  Typeface getCaviar_Dreams() {
        return getTypeface(Caviar_Dreams);
    }
    public  Typeface getChalkboard() {
        return getTypeface(Chalkboard);
    }
    public  Typeface getFutura_Medium() {
        return getTypeface(Futura_Medium);
    }
    public  Typeface getGillSans() {
        return getTypeface(GillSans);
    }
    public  Typeface getKeyboard() {
        return getTypeface(Keyboard);
    }
    public  Typeface getOstrich_Black() {
        return getTypeface(Ostrich_Black);
    }
    public  Typeface getOstrich_Light() {
        return getTypeface(Ostrich_Light);
    }
    public  Typeface getOstrich_Regular() {
        return getTypeface(Ostrich_Regular);
    }
    public  Typeface getOswald_Heavy() {
        return getTypeface(Oswald_Heavy);
    }
    public  Typeface getOswald_Light() {
        return getTypeface(Oswald_Light);
    }
    public  Typeface getOswald_Medium() {
        return getTypeface(Oswald_Medium);
    }
    public  Typeface getOswald_Regular() {
        return getTypeface(Oswald_Regular);
    }
    public  Typeface getOswald_Stencil() {
        return getTypeface(Oswald_Stencil);
    }
    public  Typeface getSystem_San_Francisco_Display_Regular() {
        return getTypeface(System_San_Francisco_Display_Regular);
    }
    public  Typeface getVerdana() {
        return getTypeface(Verdana);
    }


    /**
     * Looks the path up in the cache and builds the Typeface from assets only on a miss. For
     * example, two calls to getVerdana create one Typeface and return it twice. If two resource
     * strings held the same path, they would share one entry. createFromAsset throws a
     * RuntimeException when no asset exists at the path, and that exception reaches the getter's
     * caller.
     */
    private Typeface getTypeface(String filename) {
        Typeface typeface = mCache.get(filename);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(mAssetManager, filename);
            // Stored only after a successful load, so a path that fails is retried on every call.
            mCache.put(filename, typeface);
        }

        return typeface;
    }
}
