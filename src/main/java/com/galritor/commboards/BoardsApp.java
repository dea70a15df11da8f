/*
 * Sets up process-wide state when the app starts. It initialises Realm and installs a default
 * configuration at schema version 2 with MyMigration. It then fills two lookup tables that the
 * rest of the app reads through the getters: one turns the integer image keys imported from
 * ResConstsKt into drawable resource ids, the other turns lower-case colour names into colour
 * resource ids. Both tables are plain fields filled only in onCreate, so they stay empty until the
 * platform has called it. logEvent sends a named Firebase Analytics event tagged with the screen
 * it came from.
 */
package com.galritor.commboards;

import static com.galritor.commboards.ResConstsKt.*;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Starts the boards' database and holds the image keys of ResConsts with their drawables, and the cell
 * colour names with their colours.
 */
public class BoardsApp extends Application {
    /**
     * Insertion-ordered, so iterating yields the images in the order of the puts in onCreate, and
     * moving a put moves that image in any walk of the map. If two ResConsts keys held the same
     * number, the later put would replace the drawable, but the entry would keep the position of
     * the first one.
     */
    private final Map<Integer, Integer> resourcesMap = new LinkedHashMap<>();
    /**
     * Keys are the colour names exactly as written in onCreate, lower-case with underscores, and
     * matching is case-sensitive. "Light_Green" or "light green" finds nothing, and get then
     * returns null. No order is kept.
     */
    private final Map<String, Integer> colorsMapIntToResId = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm.init has to run before the default configuration is set and before anything opens
        // a Realm. onCreate can run more than once in a process, as the board test does to mimic a
        // restart; the same configuration is then simply set again.
        Realm.init(this);
        // MyMigration upgrades schema versions 0 and 1, so the current one is 2.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(2)
                .migration(new MyMigration())
                .build());
        // Re-running onCreate puts the same key again, which replaces the value with the same
        // drawable, so the map neither grows nor reorders. Keys ending in _2 or _3 point at
        // separate drawables. For example, CHIPS gives img_eat_chips and CHIPS_2 gives
        // ic_eat_chips, so both pictures stay mapped.
        resourcesMap.put(EAT, R.drawable.ic_general_eat);
        resourcesMap.put(FEEL, R.drawable.ic_general_feel);
        resourcesMap.put(ANGRY, R.drawable.ic_feel_angry);
        resourcesMap.put(CONFUSED, R.drawable.ic_feel_confused);
        resourcesMap.put(HAPPY, R.drawable.ic_feel_happy);
        resourcesMap.put(SAD, R.drawable.ic_feel_sad);
        resourcesMap.put(BOY, R.drawable.ic_general_boy);
        resourcesMap.put(NO, R.drawable.ic_general_no);
        resourcesMap.put(PLACEHOLDER, R.drawable.ic_general_placeholder);
        resourcesMap.put(SLEEPING, R.drawable.ic_general_sleeping);
        resourcesMap.put(TOILET, R.drawable.ic_general_toilet);
        resourcesMap.put(USERS, R.drawable.ic_general_users);
        resourcesMap.put(YES, R.drawable.ic_general_yes);
        resourcesMap.put(HELLO, R.drawable.ic_general_hello);
        resourcesMap.put(FATHER, R.drawable.ic_general_hello_father);
        resourcesMap.put(GIRL, R.drawable.ic_general_hello_girl);
        resourcesMap.put(GRANDPARENTS, R.drawable.ic_general_hello_grandparents);
        resourcesMap.put(MOTHER, R.drawable.ic_general_hello_mother);
        resourcesMap.put(PLAY, R.drawable.ic_general_play);
        resourcesMap.put(BALL, R.drawable.ic_play_ball);
        resourcesMap.put(COMPUTER, R.drawable.ic_play_computer);
        resourcesMap.put(CREATE, R.drawable.ic_play_create);
        resourcesMap.put(GARDEN, R.drawable.ic_play_garden);
        resourcesMap.put(LEGO, R.drawable.ic_play_lego);
        resourcesMap.put(PUZZLE, R.drawable.ic_play_puzzle);
        resourcesMap.put(READ, R.drawable.ic_play_read);
        resourcesMap.put(TABLET, R.drawable.ic_play_tablet);
        resourcesMap.put(WANT, R.drawable.ic_want);
        resourcesMap.put(CHOCOLATE_MILK, R.drawable.img_drink_chocolate_milk);
        resourcesMap.put(COKE, R.drawable.img_drink_coke);
        resourcesMap.put(JUICE, R.drawable.img_drink_juice);
        resourcesMap.put(MILK, R.drawable.img_drink_milk);
        resourcesMap.put(TEA, R.drawable.img_drink_tea);
        resourcesMap.put(WATER, R.drawable.img_drink_water);
        resourcesMap.put(APPLE, R.drawable.img_eat_apple);
        resourcesMap.put(AUMLET, R.drawable.img_eat_aumlet);
        resourcesMap.put(BANANA, R.drawable.img_eat_banana);
        resourcesMap.put(BANANA_1, R.drawable.img_eat_banana_1);
        resourcesMap.put(CEREAL, R.drawable.img_eat_cereal);
        resourcesMap.put(CHIPS, R.drawable.img_eat_chips);
        resourcesMap.put(CHOCOLATE, R.drawable.img_eat_chocolate);
        resourcesMap.put(CORNFLAKES, R.drawable.img_eat_conrflakes);
        resourcesMap.put(CUSCUS, R.drawable.img_eat_cuscus);
        resourcesMap.put(GRAPES, R.drawable.img_eat_grapes);
        resourcesMap.put(HARD_EGGS, R.drawable.img_eat_eggs);
        resourcesMap.put(KUSKUS, R.drawable.img_eat_kuskus);
        resourcesMap.put(LOLIPOP, R.drawable.img_eat_lolipop);
        resourcesMap.put(ORANGES, R.drawable.img_eat_oranges);
        resourcesMap.put(PANCAKE, R.drawable.img_eat_pancake);
        resourcesMap.put(PASTA, R.drawable.img_eat_pasta);
        resourcesMap.put(POPCORN, R.drawable.img_eat_popcorn);
        resourcesMap.put(PTITIM, R.drawable.img_eat_ptitim);
        resourcesMap.put(RICE, R.drawable.img_eat_rice);
        resourcesMap.put(SNACK, R.drawable.img_eat_snack);
        resourcesMap.put(STRAWBERRY, R.drawable.img_eat_strawberry);
        resourcesMap.put(TOST, R.drawable.img_eat_tost);
        resourcesMap.put(WATERMELON, R.drawable.img_eat_watermelon);
        resourcesMap.put(YOGORT, R.drawable.img_eat_yogort);
        resourcesMap.put(BABY, R.drawable.img_general_hello_baby);
        resourcesMap.put(BARBIE, R.drawable.img_play_barbie);
        resourcesMap.put(CARDS, R.drawable.img_play_cards);
        resourcesMap.put(CARS, R.drawable.ic_play_traktor);
        resourcesMap.put(CAT, R.drawable.img_play_cat);
        resourcesMap.put(DOG, R.drawable.img_play_dog);
        resourcesMap.put(FISH_BOWL, R.drawable.img_play_fish_bowl);
        resourcesMap.put(HORSE, R.drawable.img_play_horse);
        resourcesMap.put(KINDENGARTEN, R.drawable.img_play_kindengarten);
        resourcesMap.put(LAPTOP, R.drawable.img_play_laptop);
        resourcesMap.put(LEGO_2, R.drawable.img_play_lego_2);
        resourcesMap.put(MINIONS, R.drawable.img_play_minions);
        resourcesMap.put(PENCILS, R.drawable.img_play_pencils);
        resourcesMap.put(SOCCER, R.drawable.img_play_soccer);
        resourcesMap.put(SPINNER, R.drawable.img_play_spinner);
        resourcesMap.put(TEDDY, R.drawable.img_play_teddy);
        resourcesMap.put(CHILD, R.drawable.ic_general_child);
        resourcesMap.put(BIRTHDAY, R.drawable.ic_play_birthday);
        resourcesMap.put(CANDLE, R.drawable.ic_general_candle);
        resourcesMap.put(CELEBRATION, R.drawable.ic_play_celebration);
        resourcesMap.put(TEA_2, R.drawable.ic_drink_tea_2);
        resourcesMap.put(AVOCADO, R.drawable.ic_eat_avocado);
        resourcesMap.put(BACON, R.drawable.ic_eat_bacon);
        resourcesMap.put(BOTTLE, R.drawable.ic_eat_bottle);
        resourcesMap.put(BREAD, R.drawable.ic_eat_bread);
        resourcesMap.put(CAKE, R.drawable.ic_eat_cake);
        resourcesMap.put(CAKE_2, R.drawable.ic_eat_cake_2);
        resourcesMap.put(CANDY, R.drawable.ic_eat_candy);
        resourcesMap.put(CHERRY, R.drawable.ic_eat_cherry);
        resourcesMap.put(CHIPS_2, R.drawable.ic_eat_chips);
        resourcesMap.put(CHOCOLATE_2, R.drawable.ic_eat_chocolate_2);
        resourcesMap.put(COOKIE, R.drawable.ic_eat_cookie);
        resourcesMap.put(CORN, R.drawable.ic_eat_corn);
        resourcesMap.put(CROASON, R.drawable.ic_eat_croason);
        resourcesMap.put(DONUT, R.drawable.ic_eat_donnut);
        resourcesMap.put(EGGS_SUNNY, R.drawable.ic_eat_eggs_sunny);
        resourcesMap.put(GREEN_APPLE, R.drawable.ic_eat_green_apple);
        resourcesMap.put(HAMBURGER, R.drawable.ic_eat_hamburger);
        resourcesMap.put(HOT_DOG, R.drawable.ic_eat_hot_dog);
        resourcesMap.put(ICE_CREAM, R.drawable.ic_eat_icecream);
        resourcesMap.put(KIWI, R.drawable.ic_eat_kiwi);
        resourcesMap.put(ORANGE, R.drawable.ic_eat_orange);
        resourcesMap.put(PANCAKES_2, R.drawable.ic_eat_pancakes);
        resourcesMap.put(PASTA_2, R.drawable.ic_eat_pasta);
        resourcesMap.put(PASTA_3, R.drawable.ic_eat_pasta_2);
        resourcesMap.put(PIZZA, R.drawable.ic_eat_pizza);
        resourcesMap.put(POPCORN_2, R.drawable.ic_eat_popcorn);
        resourcesMap.put(RED_APPLE, R.drawable.ic_eat_red_apple);
        resourcesMap.put(SALAT, R.drawable.ic_eat_salat);
        resourcesMap.put(STRAWBERRY_2, R.drawable.ic_eat_strawberry);
        resourcesMap.put(SUSHI, R.drawable.ic_eat_sushu);
        resourcesMap.put(TOMATO, R.drawable.ic_eat_tomato);
        resourcesMap.put(WATERMELON_2, R.drawable.ic_eat_watermelon);
        resourcesMap.put(PINNAPLE, R.drawable.ic_eat_pineapple);
        resourcesMap.put(DRINK, R.drawable.ic_general_drink);
        // White comes from the platform's android.R.color, while every other entry uses the app's
        // own R.color.cell_color_* resources, so only white follows the system palette. The table
        // holds eight names.
        colorsMapIntToResId.put("white", android.R.color.white);
        colorsMapIntToResId.put("yellow", R.color.cell_color_yellow);
        colorsMapIntToResId.put("green", R.color.cell_color_green);
        colorsMapIntToResId.put("light_green", R.color.cell_color_light_green);
        colorsMapIntToResId.put("grey", R.color.cell_color_grey);
        colorsMapIntToResId.put("red", R.color.cell_color_red);
        colorsMapIntToResId.put("blue", R.color.cell_color_blue);
        colorsMapIntToResId.put("purple", R.color.cell_color_purple);
    }

    /**
     * Returns the field itself, not a copy. A put or remove by any caller changes the table for
     * every other caller, until the process ends or onCreate puts the listed entries back.
     */
    public Map<Integer, Integer> getResourcesMap() {
        return resourcesMap;
    }

    /**
     * Also returns the live colour table, so a write by one caller is seen by all others.
     */
    public Map<String, Integer> getColorsMapIntToResId() {
        return colorsMapIntToResId;
    }

    /**
     * Sends the event under the given name with a single string parameter whose key is "screen
     * name", with a space. The admin test expects event get_full_version_clicked with screenName
     * "admin" to show up as "get_full_version_clicked screen name=admin". The analytics instance
     * is fetched from this application on every call rather than kept in a field.
     */
    public void logEvent(String screenName, String event) {
        Bundle params = new Bundle();
        params.putString("screen name", screenName);
        FirebaseAnalytics.getInstance(this).logEvent(event, params);
    }
}
