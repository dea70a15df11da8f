/*
 * Builds a fixed, localized tree of Cell objects that forms a starter communication board: a main
 * board, its direct cells, and the eat, drink, play and hello sub-boards with their children. All
 * the work happens in the constructor. It resolves strings for the requested language, gives each
 * cell a sequential id and a parent id, and links children into their board's cellList. For the
 * "iw" language it also attaches sound files. The male flag selects the gendered label strings and
 * the gendered sound files. Callers read the result from allEntries, which holds main and its
 * direct cells; deeper cells are reached through their board's cellList.
 */
package com.galritor.commboards

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.models.Cell
import io.realm.RealmList
import java.util.Locale

/**
 * The Cell fields below are created with the instance but are filled in and linked only during
 * init, so building a fresh set of cells needs a new instance.
 */
class PreBuiltCells(private val context: Context, languageCode: String, private val male: Boolean, imagePath: String?) {

    /**
     * Root and the direct cells of the main board; main and profile take fixed ids from Constants
     * rather than from the counter.
     */
    private val main = Cell()
    private val profile = Cell()
    private val yes = Cell()
    private val no = Cell()
    private val want = Cell()

    /**
     * Children of the eat board: buildEatBoard gives them parentId eat.id and buildEatEntry lists
     * them in eat.cellList.
     */
    private val eat = Cell()
    private val ptitim = Cell()
    private val pasta = Cell()
    private val kuskus = Cell()
    private val toast = Cell()
    private val aumlet = Cell()
    private val hardEgg = Cell()
    private val pancake = Cell()
    private val cereal = Cell()
    private val chocolate = Cell()
    private val snack = Cell()
    private val apple = Cell()
    private val banana = Cell()
    private val yogort = Cell()
    private val rice = Cell()
    private val chips = Cell()
    private val lolipop = Cell()

    /**
     * Drink board and its children, created in build and buildDrinkBoard and linked together in
     * buildDrinkBoard.
     */
    private val drink = Cell()
    private val water = Cell()
    private val tea = Cell()
    private val chocolateMilk = Cell()
    private val milk = Cell()
    private val juice = Cell()
    private val coke = Cell()

    /**
     * Hello board with its three children, the feelings cells, and the play board with its
     * children.
     */
    private val sayHello = Cell()
    private val mom = Cell()
    private val dad = Cell()
    private val grandParents = Cell()
    private val toilet = Cell()
    private val feel = Cell()
    private val happy = Cell()
    private val sad = Cell()
    private val angry = Cell()
    private val confused = Cell()
    private val play = Cell()
    private val garden = Cell()
    private val lego = Cell()
    private val puzzle = Cell()
    private val dolls = Cell()
    private val creation = Cell()
    private val book = Cell()
    private val ball = Cell()
    private val tablet = Cell()
    private val computer = Cell()
    private val cars = Cell()
    private val cards = Cell()
    /**
     * Unnamed cells that pad main's grid; they get counter ids 1 to 4 and main as parent, but they
     * are not added to allEntries.
     */
    private val emptyCell1 = Cell()
    private val emptyCell2 = Cell()
    private val emptyCell3 = Cell()
    private val emptyCell4 = Cell()

    /**
     * Resources for languageCode, used for every cell name, so labels follow that language rather
     * than the device locale.
     */
    private val localizedResources: Resources
    /**
     * Holds main plus fourteen cells, filled once by addEntriesToAll; children of eat, drink, play
     * and hello are reachable only through their parent's cellList.
     */
    val allEntries = ArrayList<Cell>()
    /**
     * Counter behind createIdForEntry; each call increments it before returning, so the first id
     * handed out is 1.
     */
    internal var lastId = 0

    init {
        allEntries.clear()
        // Must come before every getString call below, including the calls made inside build.
        localizedResources = getLocalizedResources(context, Locale(languageCode))
        main.name = localizedResources.getString(R.string.main)
        main.setParent(true)
        // Set before build, which copies main.id into the parentId of every direct cell; assigning
        // it later would leave those cells pointing at a value that is not the main id.
        main.id = Constants.CELL_ID_MAIN
        profile.name = localizedResources.getString(R.string.me)
        profile.id = Constants.CELL_ID_PROFILE_PIC
        // A supplied path makes the profile show that URI; otherwise it falls back to the
        // PLACEHOLDER resource key with a resource-id image type.
        if (imagePath != null) {
            profile.setImageTypeToSave(Constants.URI)
            profile.imageUri = imagePath
        } else {
            profile.setResourceKey(PLACEHOLDER)
            profile.setImageTypeToSave(Constants.RES_ID)
        }
        profile.parentId = main.id

        // The empty cells take ids before build runs, which is why the first built cell, yes, gets
        // id 5 rather than 1.
        emptyCell1.name = null
        emptyCell1.id = createIdForEntry()
        emptyCell1.parentId = main.id

        emptyCell2.name = null
        emptyCell2.id = createIdForEntry()
        emptyCell2.parentId = main.id

        emptyCell3.name = null
        emptyCell3.id = createIdForEntry()
        emptyCell3.parentId = main.id

        emptyCell4.name = null
        emptyCell4.id = createIdForEntry()
        emptyCell4.parentId = main.id

        build()
        addBoardsToMain()
        // After build the counter has reached 53: four empty cells, eleven direct cells, seventeen
        // eat cells, six drinks, eleven play cells and four hello cells. It is then set back to 1,
        // which does not change any id already stored in a cell.
        lastId = 1
    }

    /**
     * Fills main's grid in display order with 18 cells: three empty cells after yes and no and one
     * at the end, followed by recording the top-level entries.
     */
    private fun addBoardsToMain() {
        // Replaces any existing list, so main holds only the cells added here.
        main.setCellList(RealmList())
        main.cellList.add(profile)
        main.cellList.add(yes)
        main.cellList.add(no)
        main.cellList.add(emptyCell1)
        main.cellList.add(emptyCell2)
        main.cellList.add(emptyCell3)
        main.cellList.add(want)
        main.cellList.add(play)
        main.cellList.add(eat)
        main.cellList.add(drink)
        main.cellList.add(sayHello)
        main.cellList.add(toilet)
        main.cellList.add(feel)
        main.cellList.add(happy)
        main.cellList.add(sad)
        main.cellList.add(confused)
        main.cellList.add(angry)
        main.cellList.add(emptyCell4)
        // Called last so that allEntries is filled only after main's list is complete.
        addEntriesToAll()
    }

    /**
     * Creates the direct cells, then each sub-board, then links the eat and play children, and
     * finally attaches sounds. A board's own cell must be created before its children so they can
     * copy its id. For example, play gets id 7 here, and buildPlayBoard later gives garden
     * parentId 7.
     */
    private fun build() {
        createCell(yes, R.string.yes, YES, null, main.id, false)
        createCell(no, R.string.no, NO, null, main.id, false)
        createCell(play, R.string.play, PLAY, null, main.id, true)
        createCell(want, R.string.want, WANT, null, main.id, false)
        // When male is false, the _fml string variants (or _female for sad) are used for the
        // gendered labels.
        createCell(feel, if (male) R.string.feel else R.string.feel_fml, FEEL, null, main.id, false)
        createCell(happy, if (male) R.string.happy else R.string.happy_fml, HAPPY, null, main.id, false)
        createCell(angry, if (male) R.string.angry else R.string.angry_fml, ANGRY, null, main.id, false)
        createCell(sad, if (male) R.string.sad else R.string.sad_female, SAD, null, main.id, false)
        createCell(confused, if (male) R.string.confused else R.string.confused_fml, CONFUSED, null, main.id, false)
        createCell(toilet, R.string.toilet, TOILET, null, main.id, false)
        createCell(drink, R.string.drink, DRINK, null, main.id, true)
        // eat and sayHello are created inside their own board builders, while play and drink are
        // created above.
        buildEatBoard()
        buildDrinkBoard()
        buildPlayBoard()
        buildHelloBoard()

        // For eat and play, linking the children is separate from creating them; buildDrinkBoard
        // and buildHelloBoard do both in one function.
        buildEatEntry()
        buildPlayEntry()

        // Runs last because createCell sets every soundUri to null; if it ran earlier, later
        // createCell calls would wipe those sounds.
        attachSounds()
    }

    /**
     * Picks one of the two file names according to the constructor's male flag.
     */
    private fun setSoundForGender(cell: Cell, maleSound: String, femaleSound: String) {
        cell.soundUri = if (male) maleSound else femaleSound
    }


    /**
     * Only the "iw" language gets sounds. For any other value, cells keep the null soundUri set by
     * createCell, and profile keeps whatever soundUri Cell starts with. The language is read
     * through Utils.getLanguage(context), not from the constructor's languageCode, so labels and
     * sounds can follow different languages. main and the empty cells get no sound in either case.
     */
    private fun attachSounds() {
        when (Utils.getLanguage(context)) {
            "iw" -> {
                setSoundForGender(profile, "sound_heb_i.mp3", "sound_heb_fml_i.mp3")
                setSoundForGender(yes, "sound_heb_yes.mp3", "sound_heb_fml_yes.mp3")
                setSoundForGender(no, "sound_heb_no.mp3", "sound_heb_fml_no.mp3")
                setSoundForGender(want, "sound_heb_want.mp3", "sound_heb_fml_want.mp3")
                setSoundForGender(toilet, "sound_heb_toilet.mp3", "sound_heb_fml_toilet.mp3")
                setSoundForGender(play, "sound_heb_play.mp3", "sound_heb_fml_play.mp3")
                setSoundForGender(lego, "sound_heb_lego.mp3", "sound_heb_fml_lego.mp3")
                setSoundForGender(garden, "sound_heb_garden.mp3", "sound_heb_fml_garden.mp3")
                setSoundForGender(puzzle, "sound_heb_puzzle.mp3", "sound_heb_fml_puzzle.mp3")
                setSoundForGender(dolls, "sound_heb_dolls.mp3", "sound_heb_fml_dolls.mp3")
                setSoundForGender(creation, "sound_heb_creation.mp3", "sound_heb_fml_creation.mp3")
                setSoundForGender(book, "sound_heb_book.mp3", "sound_heb_fml_book.mp3")
                setSoundForGender(computer, "sound_heb_computer.mp3", "sound_heb_fml_computer.mp3")
                setSoundForGender(tablet, "sound_heb_tablet.mp3", "sound_heb_fml_tablet.mp3")
                setSoundForGender(cards, "sound_heb_cards.mp3", "sound_heb_fml_cards.mp3")
                setSoundForGender(cars, "sound_heb_cars.mp3", "sound_heb_fml_cars.mp3")
                setSoundForGender(ball, "sound_heb_ball.mp3", "sound_heb_fml_ball.mp3")
                setSoundForGender(feel, "sound_heb_feel.mp3", "sound_heb_fml_feel.mp3")
                setSoundForGender(happy, "sound_heb_happy.mp3", "sound_heb_fml_happy.mp3")
                setSoundForGender(angry, "sound_heb_angry.mp3", "sound_heb_fml_angry.mp3")
                setSoundForGender(sad, "sound_heb_sad.mp3", "sound_heb_fml_sad.mp3")
                setSoundForGender(confused, "sound_heb_confused.mp3", "sound_heb_fml_confused.mp3")
                setSoundForGender(eat, "sound_heb_eat.mp3", "sound_heb_fml_eat.mp3")
                setSoundForGender(pasta, "sound_heb_pasta.mp3", "sound_heb_fml_pasta.mp3")
                setSoundForGender(toast, "sound_heb_tost.mp3", "sound_heb_fml_tost.mp3")
                setSoundForGender(ptitim, "sound_heb_ptitim.mp3", "sound_heb_fml_ptitim.mp3")
                setSoundForGender(rice, "sound_heb_rice.mp3", "sound_heb_fml_rice.mp3")
                setSoundForGender(chips, "sound_heb_chips.mp3", "sound_heb_fml_chips.mp3")
                setSoundForGender(kuskus, "sound_heb_kuskus.mp3", "sound_heb_fml_kuskus.mp3")
                // Male and female file names do not always share a stem: aumlet maps to
                // sound_heb_aumlet.mp3 or sound_heb_fml_omlet.mp3, so each name in a pair must be
                // edited on its own.
                setSoundForGender(aumlet, "sound_heb_aumlet.mp3", "sound_heb_fml_omlet.mp3")
                setSoundForGender(pancake, "sound_heb_pancakes.mp3", "sound_heb_fml_pancake.mp3")
                setSoundForGender(cereal, "sound_heb_cereal.mp3", "sound_heb_fml_cereal.mp3")
                setSoundForGender(apple, "sound_heb_apple.mp3", "sound_heb_fml_apple.mp3")
                setSoundForGender(banana, "sound_heb_banana.mp3", "sound_heb_fml_banana.mp3")
                setSoundForGender(yogort, "sound_heb_yogort.mp3", "sound_heb_fml_yogort.mp3")
                setSoundForGender(snack, "sound_heb_snack.mp3", "sound_heb_fml_snack.mp3")
                setSoundForGender(hardEgg, "sound_heb_hard_eggs.mp3", "sound_heb_fml_boiled_egg.mp3")
                setSoundForGender(lolipop, "sound_heb_lolipop.mp3", "sound_heb_fml_lolipop.mp3")
                setSoundForGender(chocolate, "sound_heb_chocolate_food.mp3", "sound_heb_fml_chocolate.mp3")
                setSoundForGender(drink, "sound_heb_drink.mp3", "sound_heb_fml_drink.mp3")
                setSoundForGender(water, "sound_heb_water.mp3", "sound_heb_fml_water.mp3")
                setSoundForGender(tea, "sound_heb_tea.mp3", "sound_heb_fml_tea.mp3")
                setSoundForGender(milk, "sound_heb_milk.mp3", "sound_heb_fml_milk.mp3")
                setSoundForGender(chocolateMilk, "sound_heb_chocolate_drink.mp3", "sound_heb_fml_choko.mp3")
                setSoundForGender(juice, "sound_heb_juice.mp3", "sound_heb_fml_juice.mp3")
                setSoundForGender(coke, "sound_heb_coke.mp3", "sound_heb_fml_cola.mp3")
                setSoundForGender(sayHello, "sound_heb_hello.mp3", "sound_heb_fml_say_hello.mp3")
                setSoundForGender(mom, "sound_heb_mom.mp3", "sound_heb_fml_mom.mp3")
                setSoundForGender(dad, "sound_heb_dad.mp3", "sound_heb_fml_dad.mp3")
                setSoundForGender(grandParents, "sound_heb_grandparents.mp3", "sound_heb_fml_grandparents.mp3")
            }
        }
    }

    /**
     * Creates the six drinks with drink.id as parent, then lists them. The list puts milk before
     * chocolate milk, the reverse of their creation order.
     */
    private fun buildDrinkBoard() {
        createCell(water, R.string.water, WATER, null, drink.id, false)
        createCell(tea, R.string.tea, TEA, null, drink.id, false)
        createCell(chocolateMilk, R.string.chocolate_milk, CHOCOLATE_MILK, null, drink.id, false)
        createCell(milk, R.string.milk, MILK, null, drink.id, false)
        createCell(juice, R.string.juice, JUICE, null, drink.id, false)
        createCell(coke, R.string.coke, COKE, null, drink.id, false)
        drink.cellList = RealmList()
        drink.cellList.add(water)
        drink.cellList.add(tea)
        drink.cellList.add(milk)
        drink.cellList.add(chocolateMilk)
        drink.cellList.add(juice)
        drink.cellList.add(coke)
        drink.setParent(main)
    }

    /**
     * Only links the children; buildPlayBoard, which build runs first, has already given them ids
     * and names.
     */
    private fun buildPlayEntry() {
        play.cellList = RealmList()
        play.cellList.add(garden)
        play.cellList.add(lego)
        play.cellList.add(puzzle)
        play.cellList.add(dolls)
        play.cellList.add(creation)
        play.cellList.add(book)
        play.cellList.add(ball)
        play.cellList.add(computer)
        play.cellList.add(tablet)
        play.cellList.add(cars)
        play.cellList.add(cards)
        play.setParent(main)
    }

    private fun buildEatEntry() {
        // eat already exists from buildEatBoard; its list is built here in display order, which
        // differs from creation order (ptitim is third here but was created tenth).
        eat.setParent(main)
        eat.cellList = RealmList()
        eat.cellList.add(pasta)
        eat.cellList.add(toast)
        eat.cellList.add(ptitim)
        eat.cellList.add(rice)
        eat.cellList.add(chips)
        eat.cellList.add(kuskus)
        eat.cellList.add(aumlet)
        eat.cellList.add(pancake)
        eat.cellList.add(cereal)
        eat.cellList.add(apple)
        eat.cellList.add(banana)
        eat.cellList.add(yogort)
        eat.cellList.add(hardEgg)
        eat.cellList.add(snack)
        eat.cellList.add(lolipop)
        eat.cellList.add(chocolate)
    }

    /**
     * Creates sayHello under main first so that mom, dad and grandparents can copy its id as their
     * parent, then lists them.
     */
    private fun buildHelloBoard() {
        createCell(sayHello, R.string.say_hello, HELLO, null, main.id, true)
        createCell(mom, R.string.mom, MOTHER, null, sayHello.id, false)
        createCell(dad, R.string.dad, FATHER, null, sayHello.id, false)
        createCell(grandParents, R.string.grandparents, GRANDPARENTS, null, sayHello.id, false)
        sayHello.cellList = RealmList()
        sayHello.cellList.add(mom)
        sayHello.cellList.add(dad)
        sayHello.cellList.add(grandParents)
        sayHello.setParent(main)
    }

    /**
     * Relies on play already existing with its id, which build creates before calling this;
     * buildPlayEntry later lists these children in play.
     */
    private fun buildPlayBoard() {
        createCell(garden, R.string.garden, GARDEN, null, play.id, false)
        createCell(lego, R.string.lego, LEGO, null, play.id, false)
        createCell(puzzle, R.string.puzzle, PUZZLE, null, play.id, false)
        createCell(dolls, R.string.dolls, BARBIE, null, play.id, false)
        createCell(creation, R.string.creation, CREATE, null, play.id, false)
        createCell(book, R.string.book, READ, null, play.id, false)
        createCell(cars, R.string.cars, CARS, null, play.id, false)
        createCell(cards, R.string.cards, CARDS, null, play.id, false)
        createCell(ball, R.string.ball, BALL, null, play.id, false)
        createCell(tablet, R.string.tablet, TABLET, null, play.id, false)
        createCell(computer, R.string.computer, COMPUTER, null, play.id, false)
    }

    /**
     * Creates eat first, then its 16 children with eat.id as parent; ids run from 16 for eat to 32
     * for lolipop.
     */
    private fun buildEatBoard() {
        createCell(eat, R.string.eat, EAT, null, main.id, true)
        createCell(pasta, R.string.pasta, PASTA, null, eat.id, false)
        createCell(toast, R.string.tost, TOST, null, eat.id, false)
        createCell(aumlet, R.string.eggs, AUMLET, null, eat.id, false)
        createCell(pancake, R.string.pancake, PANCAKE, null, eat.id, false)
        createCell(cereal, R.string.cereal, CORNFLAKES, null, eat.id, false)
        createCell(chocolate, R.string.chocolate, CHOCOLATE, null, eat.id, false)
        createCell(snack, R.string.snack, SNACK, null, eat.id, false)
        createCell(apple, R.string.apple, APPLE, null, eat.id, false)
        createCell(banana, R.string.banana, BANANA, null, eat.id, false)
        createCell(ptitim, R.string.ptitim, PTITIM, null, eat.id, false)
        createCell(hardEgg, R.string.hard_egg, HARD_EGGS, null, eat.id, false)
        createCell(kuskus, R.string.kuskus, CUSCUS, null, eat.id, false)
        createCell(yogort, R.string.yogort, YOGORT, null, eat.id, false)
        createCell(rice, R.string.rice, RICE, null, eat.id, false)
        createCell(chips, R.string.chips, CHIPS, null, eat.id, false)
        createCell(lolipop, R.string.lolipop, LOLIPOP, null, eat.id, false)
    }

    /**
     * Adds main and every cell built directly on main except the four empty cells, in an order
     * that differs from main's grid.
     */
    private fun addEntriesToAll() {
        allEntries.add(main)
        allEntries.add(profile)
        allEntries.add(yes)
        allEntries.add(no)
        allEntries.add(want)
        allEntries.add(play)
        allEntries.add(eat)
        allEntries.add(drink)
        allEntries.add(sayHello)
        allEntries.add(toilet)
        allEntries.add(feel)
        allEntries.add(happy)
        allEntries.add(sad)
        allEntries.add(angry)
        allEntries.add(confused)
    }

    /**
     * Fills a cell in place with a fresh counter id, a localized name, a resource-id image keyed
     * by imageResId, and the given sound, parent id and parent flag. Every call site passes null
     * for soundPath, so sounds come only from attachSounds.
     */
    private fun createCell(
        cell: Cell,
        nameResId: Int,
        imageResId: Int,
        soundPath: String?,
        parentId: Int,
        isParent: Boolean
    ) {
        cell.id = createIdForEntry()
        cell.name = localizedResources.getString(nameResId)
        cell.setImageTypeToSave(Constants.RES_ID)
        cell.resourceKey = imageResId
        cell.soundUri = soundPath
        cell.parentId = parentId
        cell.setParent(isParent)
    }

    /**
     * Increments before returning, so with lastId at 0 the first call returns 1.
     */
    private fun createIdForEntry(): Int {
        lastId += 1
        return lastId
    }

    /**
     * Changes only imageUri and leaves the image type chosen in the constructor as it was, so a
     * profile built without a path keeps the resource-id type.
     */
    fun setProfileImagePath(imagePath: String?) {
        profile.imageUri = imagePath
    }

}


// Resources resolved against a copy of the context's configuration with the given locale.
fun getLocalizedResources(context: Context, desiredLocale: Locale): Resources {
    // setLocale acts on the copy made on the next line, so the context's own configuration is left
    // unchanged. createConfigurationContext then returns a separate context whose Resources
    // resolve strings for desiredLocale.
    var conf = context.resources.configuration
    conf = Configuration(conf)
    conf.setLocale(desiredLocale)
    val localizedContext = context.createConfigurationContext(conf)
    return localizedContext.resources
}
