/*
 * Holds fixed int identifiers as public static final fields, split into nested holder classes so
 * other code can refer to them by field name instead of by number. Each holder, and the outer
 * class, has only a private constructor, so none is ever instantiated and the fields are reached
 * statically. Most fields are compile-time constants, which are copied into the classes that read
 * them. The Dimen and Styleable fields assigned in static blocks, and the Styleable int arrays,
 * are instead read from this class at run time. The Styleable arrays reuse several Attr values
 * alongside other ids.
 */
package app.score;

/**
 * The outer class has no state of its own, only the nested holders, and its private constructor
 * keeps it from being created.
 */
public final class AppResources {
    private AppResources() {
    }

    /**
     * Twelve constants whose values ascend in declaration order with uneven gaps, so the next free
     * value cannot be inferred from its neighbours. Several reappear inside the Styleable arrays:
     * attrA in attrIds, attrC through attrH in attrIdsE, and attrB plus attrI through attrL in
     * attrIdsM. Changing one here without the matching array entry makes the two disagree.
     */
    public static final class Attr {
        /**
         * This is a compile-time constant, so each class that reads attrA keeps its own copy of
         * the value; an edit here reaches those classes only after they are recompiled.
         */
        public static final int attrA = 2130903086;
        public static final int attrB = 2130903687;
        public static final int attrC = 2130903689;
        public static final int attrD = 2130903690;
        public static final int attrE = 2130903691;
        public static final int attrF = 2130903692;
        public static final int attrG = 2130903693;
        public static final int attrH = 2130903694;
        public static final int attrI = 2130903696;
        public static final int attrJ = 2130903697;
        public static final int attrK = 2130903698;
        public static final int attrL = 2130904377;

        /**
         * The constructor is private and empty so the class serves only as a namespace; nothing
         * shown calls it.
         */
        private Attr() {
        }
    }

    /**
     * Four constants in two consecutive pairs, boolA/boolB and boolC/boolD, each inlined where it
     * is used.
     */
    public static final class Bool {
        public static final int boolA = 2131034139;
        public static final int boolB = 2131034140;
        public static final int boolC = 2131034314;
        public static final int boolD = 2131034315;

        private Bool() {
        }
    }

    /**
     * Twenty-two constants in two runs, colorA to colorG and colorH to colorV, each run stepping
     * by exactly one.
     */
    public static final class Color2 {
        public static final int colorA = 2131099743;
        public static final int colorB = 2131099744;
        public static final int colorC = 2131099745;
        public static final int colorD = 2131099746;
        public static final int colorE = 2131099747;
        public static final int colorF = 2131099748;
        public static final int colorG = 2131099749;
        public static final int colorH = 2131100035;
        public static final int colorI = 2131100036;
        public static final int colorJ = 2131100037;
        public static final int colorK = 2131100038;
        public static final int colorL = 2131100039;
        public static final int colorM = 2131100040;
        public static final int colorN = 2131100041;
        public static final int colorO = 2131100042;
        public static final int colorP = 2131100043;
        public static final int colorQ = 2131100044;
        public static final int colorR = 2131100045;
        public static final int colorS = 2131100046;
        public static final int colorT = 2131100047;
        public static final int colorU = 2131100048;
        public static final int colorV = 2131100049;

        private Color2() {
        }
    }

    /**
     * Twenty-nine fields: dimenA through dimenQ are blank finals filled by the static block below,
     * while dimenR onward have initializers.
     */
    public static final class Dimen {
        /**
         * Declared without a value, so Java does not treat it as a constant expression. Readers
         * load it from Dimen at run time, which first runs Dimen's static initializer, and it
         * cannot be used as a switch case label.
         */
        public static final int dimenA;
        public static final int dimenB;
        public static final int dimenC;
        public static final int dimenD;
        public static final int dimenE;
        public static final int dimenF;
        public static final int dimenG;
        public static final int dimenH;
        public static final int dimenI;
        public static final int dimenJ;
        public static final int dimenK;
        public static final int dimenL;
        public static final int dimenM;
        public static final int dimenN;
        public static final int dimenO;
        public static final int dimenP;
        public static final int dimenQ;
        /**
         * From here on the values are constant expressions again and are copied into callers at
         * compile time. The numbering resumes after a gap following dimenQ.
         */
        public static final int dimenR = 2131165507;
        public static final int dimenS = 2131165508;
        public static final int dimenT = 2131165509;
        public static final int dimenU = 2131165510;
        public static final int dimenV = 2131165511;
        public static final int dimenW = 2131165512;
        public static final int dimenX = 2131165513;
        public static final int dimenY = 2131165514;
        public static final int dimenZ = 2131165515;
        public static final int dimenUpperA = 2131165516;
        public static final int dimenUpperB = 2131165517;
        public static final int dimenUpperC = 2131165518;

        static {
            // Each blank final above must be assigned exactly once in this block or the class does
            // not compile; the values run consecutively from dimenA to dimenQ.
            dimenA = 2131165427;
            dimenB = 2131165428;
            dimenC = 2131165429;
            dimenD = 2131165430;
            dimenE = 2131165431;
            dimenF = 2131165432;
            dimenG = 2131165433;
            dimenH = 2131165434;
            dimenI = 2131165435;
            dimenJ = 2131165436;
            dimenK = 2131165437;
            dimenL = 2131165438;
            dimenM = 2131165439;
            dimenN = 2131165440;
            dimenO = 2131165441;
            dimenP = 2131165442;
            dimenQ = 2131165443;
        }

        private Dimen() {
        }
    }

    /**
     * Sixty-seven constants ascending in declaration order. The lowercase run and drawableA to
     * drawableG form one consecutive sequence; from drawableH on each value is larger than the
     * last, but not by a fixed step.
     */
    public static final class Drawable2 {
        public static final int drawableLowerA = 2131230748;
        public static final int drawableLowerB = 2131230749;
        public static final int drawableLowerC = 2131230750;
        public static final int drawableLowerD = 2131230751;
        public static final int drawableLowerE = 2131230752;
        public static final int drawableLowerF = 2131230753;
        public static final int drawableLowerG = 2131230754;
        public static final int drawableLowerH = 2131230755;
        public static final int drawableLowerI = 2131230756;
        public static final int drawableLowerJ = 2131230757;
        public static final int drawableLowerK = 2131230758;
        public static final int drawableLowerL = 2131230759;
        public static final int drawableLowerM = 2131230760;
        public static final int drawableLowerN = 2131230761;
        public static final int drawableLowerO = 2131230762;
        public static final int drawableLowerP = 2131230763;
        public static final int drawableLowerQ = 2131230764;
        public static final int drawableLowerR = 2131230765;
        public static final int drawableLowerS = 2131230766;
        public static final int drawableLowerT = 2131230767;
        public static final int drawableLowerU = 2131230768;
        public static final int drawableLowerV = 2131230769;
        public static final int drawableLowerW = 2131230770;
        public static final int drawableLowerX = 2131230771;
        public static final int drawableLowerY = 2131230772;
        public static final int drawableLowerZ = 2131230773;
        public static final int drawableA = 2131230774;
        public static final int drawableB = 2131230775;
        public static final int drawableC = 2131230776;
        public static final int drawableD = 2131230777;
        public static final int drawableE = 2131230778;
        public static final int drawableF = 2131230779;
        public static final int drawableG = 2131230780;
        public static final int drawableH = 2131230791;
        public static final int drawableI = 2131230793;
        public static final int drawableJ = 2131230794;
        public static final int drawableK = 2131230800;
        public static final int drawableL = 2131230801;
        public static final int drawableM = 2131230815;
        public static final int drawableN = 2131230831;
        public static final int drawableO = 2131230872;
        public static final int drawableP = 2131230928;
        public static final int drawableQ = 2131230979;
        public static final int drawableR = 2131231004;
        public static final int drawableS = 2131231005;
        public static final int drawableT = 2131231019;
        public static final int drawableU = 2131231022;
        public static final int drawableV = 2131231089;
        public static final int drawableW = 2131231090;
        public static final int drawableX = 2131231188;
        public static final int drawableY = 2131231190;
        public static final int drawableZ = 2131231191;
        public static final int drawableLowerA0 = 2131231192;
        public static final int drawableLowerB0 = 2131231256;
        public static final int drawableLowerC0 = 2131231257;
        public static final int drawableLowerD0 = 2131231355;
        public static final int drawableLowerE0 = 2131231356;
        public static final int drawableLowerF0 = 2131231357;
        public static final int drawableLowerG0 = 2131231358;
        public static final int drawableLowerH0 = 2131231362;
        public static final int drawableLowerI0 = 2131231364;
        public static final int drawableLowerJ0 = 2131231365;
        public static final int drawableLowerK0 = 2131231366;
        public static final int drawableLowerL0 = 2131231372;
        public static final int drawableLowerM0 = 2131231373;
        public static final int drawableLowerN0 = 2131231394;
        public static final int drawableLowerO0 = 2131231395;

        private Drawable2() {
        }
    }

    /**
     * A single constant; like the other holders, it is inlined at each use.
     */
    public static final class Id {
        public static final int idA = 2131296276;

        private Id() {
        }
    }

    /**
     * layoutA stands apart, while layoutB to layoutG are consecutive values.
     */
    public static final class Layout {
        public static final int layoutA = 2131427387;
        public static final int layoutB = 2131427473;
        public static final int layoutC = 2131427474;
        public static final int layoutD = 2131427475;
        public static final int layoutE = 2131427476;
        public static final int layoutF = 2131427477;
        public static final int layoutG = 2131427478;

        private Layout() {
        }
    }

    public static final class Mipmap {
        public static final int mipmapA = 2131755205;

        private Mipmap() {
        }
    }

    /**
     * strA to strE are consecutive, as are strF and strG.
     */
    public static final class Str {
        public static final int strA = 2131820909;
        public static final int strB = 2131820910;
        public static final int strC = 2131820911;
        public static final int strD = 2131820912;
        public static final int strE = 2131820913;
        public static final int strF = 2131821148;
        public static final int strG = 2131821149;

        private Str() {
        }
    }

    /**
     * Mixes int arrays with small int fields that count up from 0 after each array, and again from
     * 0 in the static block. Each array is a final reference, but its elements can still be
     * written by any code, and every reader sees the same array instance.
     */
    public static final class Styleable {
        /**
         * Like the blank Dimen fields, styleableO to styleableU get their values in the static
         * block, so they are not compile-time constants and are read from this class at run time.
         */
        public static final int styleableO;
        public static final int styleableP;
        public static final int styleableQ;
        public static final int styleableR;
        public static final int styleableS;
        public static final int styleableT;
        public static final int styleableU;
        /**
         * The third element equals Attr.attrA; the first two are smaller values with no Attr
         * field.
         */
        public static final int[] attrIds = {16843173, 16843551, 2130903086};
        public static final int styleableL = 0;
        public static final int styleableM = 1;
        /**
         * The first six elements equal Attr.attrC through Attr.attrH, in order; the seventh has no
         * matching Attr field.
         */
        public static final int[] attrIdsE = {2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695};
        public static final int styleableLowerB = 0;
        public static final int styleableLowerC = 1;
        public static final int styleableLowerD = 2;
        /**
         * Ten elements: five smaller values, then Attr.attrB, attrI, attrJ, attrK and attrL, in
         * that order.
         */
        public static final int[] attrIdsM = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903687, 2130903696, 2130903697, 2130903698, 2130904377};
        /**
         * styleableUpperA to styleableUpperJ take the values 2 through 11 rather than starting at
         * 0.
         */
        public static final int styleableUpperA = 2;
        public static final int styleableUpperB = 3;
        public static final int styleableUpperC = 4;
        public static final int styleableUpperD = 5;
        public static final int styleableUpperE = 6;
        public static final int styleableUpperF = 7;
        public static final int styleableUpperG = 8;
        public static final int styleableUpperH = 9;
        public static final int styleableUpperI = 10;
        public static final int styleableUpperJ = 11;
        /**
         * Twelve elements, none equal to an Attr field.
         */
        public static final int[] attrIdsX = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int styleableLowerF = 0;
        public static final int styleableLowerG = 1;
        public static final int styleableLowerH = 2;
        public static final int styleableLowerI = 3;
        public static final int styleableLowerJ = 4;
        public static final int styleableLowerK = 5;
        public static final int styleableLowerL = 6;
        /**
         * Two elements; the first also opens attrIds.
         */
        public static final int[] attrIdsK = {16843173, 16844052};
        public static final int styleableLowerN = 0;
        public static final int styleableLowerO = 1;
        public static final int styleableLowerP = 2;
        public static final int styleableLowerQ = 3;
        public static final int styleableLowerR = 4;
        public static final int styleableLowerS = 5;
        public static final int styleableLowerT = 6;
        public static final int styleableLowerU = 7;
        public static final int styleableLowerV = 8;
        public static final int styleableLowerW = 9;
        public static final int[] attrIdsN = {16842965, 16842966, 16842967, 16842968, 16842969, 16843699, 16843700};
        public static final int styleableLowerY = 0;
        public static final int styleableLowerZ = 1;

        private Styleable() {
        }

        static {
            // Assigns 0 through 6 in declaration order; each field must be set exactly once here.
            styleableO = 0;
            styleableP = 1;
            styleableQ = 2;
            styleableR = 3;
            styleableS = 4;
            styleableT = 5;
            styleableU = 6;
        }
    }
}
