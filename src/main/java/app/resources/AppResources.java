/*
 * Holds fixed int values grouped into nested holder classes by category, none of which can be
 * instantiated. The Styleable arrays repeat values declared in Attr as literals, next to numbers
 * lower than any Attr value, so renumbering an Attr field needs a matching edit to every array
 * entry that copies it. Each int field is a compile-time constant, so javac copies its value into
 * any class that reads it; a changed number reaches that code only after it is recompiled. Each
 * nested class keeps its values in a numeric range that no other nested class overlaps.
 */
package app.resources;

public final class AppResources {
    /**
     * Private and empty, so the outer class has no instances and only scopes the nested holders.
     */
    private AppResources() {
    }

    /**
     * Declaration order is not numeric order here: attrIdUpperA through attrIdUpperD sit among the
     * numbered fields but hold larger values than every numbered one.
     */
    public static final class Attr {
        private Attr() {
        }

        /**
         * attrId01 is the last of the three entries in attrsAlpha.
         */
        public static final int attrId01 = 2130903086;
        public static final int attrId02 = 2130903549;
        /**
         * attrId03 through attrId07 are consecutive values and fill positions 3 to 7 of attrsPsi.
         */
        public static final int attrId03 = 2130903659;
        public static final int attrId04 = 2130903660;
        public static final int attrId05 = 2130903661;
        public static final int attrId06 = 2130903662;
        public static final int attrId07 = 2130903663;
        /**
         * This value falls between attrId26 and attrIdUpperB and is the second-to-last entry of
         * attrsPsi.
         */
        public static final int attrIdUpperA = 2130904140;
        /**
         * attrId08 is entry 5 of attrsEpsilon, the first Attr value in it after five lower
         * numbers.
         */
        public static final int attrId08 = 2130903687;
        /**
         * attrId09 through attrId14 are consecutive values and make up the first six entries of
         * attrsDelta in the same order.
         */
        public static final int attrId09 = 2130903689;
        public static final int attrId10 = 2130903690;
        public static final int attrId11 = 2130903691;
        public static final int attrId12 = 2130903692;
        public static final int attrId13 = 2130903693;
        public static final int attrId14 = 2130903694;
        /**
         * attrId15 through attrId17 fill positions 6 to 8 of attrsEpsilon, directly after
         * attrId08.
         */
        public static final int attrId15 = 2130903696;
        public static final int attrId16 = 2130903697;
        public static final int attrId17 = 2130903698;
        /**
         * attrId18 and attrIdUpperC are the two entries of attrsBeta, in that order.
         */
        public static final int attrId18 = 2130903790;
        public static final int attrId19 = 2130903827;
        public static final int attrIdUpperB = 2130904208;
        /**
         * attrId20 through attrId25 fill positions 1 to 6 of attrsGamma, after one lower value at
         * position 0.
         */
        public static final int attrId20 = 2130903829;
        public static final int attrId21 = 2130903830;
        public static final int attrId22 = 2130903831;
        public static final int attrId23 = 2130903880;
        public static final int attrId24 = 2130903893;
        public static final int attrId25 = 2130903894;
        public static final int attrIdUpperC = 2130904221;
        public static final int attrId26 = 2130904082;
        /**
         * attrIdUpperD is the largest Attr value and the last entry of attrsEpsilon.
         */
        public static final int attrIdUpperD = 2130904377;
    }

    /**
     * Each value is a literal rather than derived from another field, so adding or removing a
     * field in any holder leaves the others unchanged.
     */
    public static final class Color2 {
        private Color2() {
        }

        public static final int colorId01 = 2131034314;
        public static final int colorId02 = 2131034315;
        public static final int colorId03 = 2131034372;
        public static final int colorId04 = 2131034374;
    }

    /**
     * stringId01–07, stringId08–10, stringId11–13 and stringId14 through stringIdUpperB each form
     * a run of consecutive values. Unlike in Attr, the upper-lettered pair continues the last
     * numbered run.
     */
    public static final class Strings {
        private Strings() {
        }

        public static final int stringId01 = 2131099743;
        public static final int stringId02 = 2131099744;
        public static final int stringId03 = 2131099745;
        public static final int stringId04 = 2131099746;
        public static final int stringId05 = 2131099747;
        public static final int stringId06 = 2131099748;
        public static final int stringId07 = 2131099749;
        public static final int stringId08 = 2131099807;
        public static final int stringId09 = 2131099808;
        public static final int stringId10 = 2131099809;
        public static final int stringId11 = 2131099820;
        public static final int stringId12 = 2131099821;
        public static final int stringId13 = 2131099822;
        public static final int stringId14 = 2131100035;
        public static final int stringId15 = 2131100036;
        public static final int stringId16 = 2131100037;
        public static final int stringId17 = 2131100038;
        public static final int stringId18 = 2131100039;
        public static final int stringId19 = 2131100040;
        public static final int stringId20 = 2131100041;
        public static final int stringId21 = 2131100042;
        public static final int stringId22 = 2131100043;
        public static final int stringId23 = 2131100044;
        public static final int stringId24 = 2131100045;
        public static final int stringId25 = 2131100046;
        public static final int stringId26 = 2131100047;
        public static final int stringIdUpperA = 2131100048;
        public static final int stringIdUpperB = 2131100049;
    }

    /**
     * The twelve values are consecutive, from dimenId01 lowest to dimenId12 highest.
     */
    public static final class Dimension {
        private Dimension() {
        }

        public static final int dimenId01 = 2131165507;
        public static final int dimenId02 = 2131165508;
        public static final int dimenId03 = 2131165509;
        public static final int dimenId04 = 2131165510;
        public static final int dimenId05 = 2131165511;
        public static final int dimenId06 = 2131165512;
        public static final int dimenId07 = 2131165513;
        public static final int dimenId08 = 2131165514;
        public static final int dimenId09 = 2131165515;
        public static final int dimenId10 = 2131165516;
        public static final int dimenId11 = 2131165517;
        public static final int dimenId12 = 2131165518;
    }

    /**
     * drawableIdUpperA through drawableIdUpperJ are declared between drawableId10 and
     * drawableId11, yet every one of them is above drawableId26, the largest numbered value.
     */
    public static final class Drawable2 {
        private Drawable2() {
        }

        public static final int drawableId01 = 2131230791;
        public static final int drawableId02 = 2131230793;
        public static final int drawableId03 = 2131230794;
        public static final int drawableId04 = 2131230800;
        public static final int drawableId05 = 2131230801;
        public static final int drawableId06 = 2131230815;
        public static final int drawableId07 = 2131230831;
        public static final int drawableId08 = 2131230832;
        public static final int drawableId09 = 2131230872;
        public static final int drawableId10 = 2131230953;
        public static final int drawableIdUpperA = 2131231257;
        public static final int drawableIdUpperB = 2131231337;
        public static final int drawableIdUpperC = 2131231364;
        public static final int drawableIdUpperD = 2131231365;
        public static final int drawableIdUpperE = 2131231366;
        public static final int drawableIdUpperF = 2131231372;
        public static final int drawableIdUpperG = 2131231373;
        public static final int drawableIdUpperH = 2131231394;
        public static final int drawableIdUpperI = 2131231395;
        public static final int drawableIdUpperJ = 2131231403;
        public static final int drawableId11 = 2131230979;
        public static final int drawableId12 = 2131231004;
        public static final int drawableId13 = 2131231005;
        public static final int drawableId14 = 2131231019;
        public static final int drawableId15 = 2131231022;
        public static final int drawableId16 = 2131231024;
        public static final int drawableId17 = 2131231085;
        public static final int drawableId18 = 2131231089;
        public static final int drawableId19 = 2131231090;
        public static final int drawableId20 = 2131231187;
        public static final int drawableId21 = 2131231188;
        public static final int drawableId22 = 2131231190;
        public static final int drawableId23 = 2131231191;
        public static final int drawableId24 = 2131231192;
        public static final int drawableId25 = 2131231254;
        public static final int drawableId26 = 2131231256;
    }

    public static final class Mipmap {
        private Mipmap() {
        }

        public static final int mipmapId01 = 2131755205;
    }

    /**
     * The six values are consecutive in declaration order.
     */
    public static final class Layout {
        private Layout() {
        }

        public static final int layoutId01 = 2131427473;
        public static final int layoutId02 = 2131427474;
        public static final int layoutId03 = 2131427475;
        public static final int layoutId04 = 2131427476;
        public static final int layoutId05 = 2131427477;
        public static final int layoutId06 = 2131427478;
    }

    public static final class Id {
        private Id() {
        }

        public static final int idId01 = 2131296276;
    }

    /**
     * Inside AppResources the simple name Integer refers to this class, not java.lang.Integer, so
     * code in this file that needs the boxed type must write it fully qualified.
     */
    public static final class Integer {
        private Integer() {
        }

        public static final int integerId01 = 2131820909;
        public static final int integerId02 = 2131820910;
        public static final int integerId03 = 2131820911;
        public static final int integerId04 = 2131820912;
        public static final int integerId05 = 2131820913;
        public static final int integerId06 = 2131821148;
        public static final int integerId07 = 2131821149;
        public static final int integerId08 = 2131821275;
    }

    /**
     * Every array lists its values in ascending order, with any numbers below the Attr range ahead
     * of the Attr values. final fixes only each array reference: its elements can still be
     * written, and all readers share the one array object.
     */
    public static final class Styleable {
        private Styleable() {
        }

        /**
         * Two lower values followed by attrId01. The first value also opens attrsUpsilon.
         */
        public static final int[] attrsAlpha = new int[]{16843173, 16843551, 2130903086};
        /**
         * The small int fields repeat values and appear in no numeric order, and nothing in this
         * class ties one of them to a particular array. They run from 0 to 11. The largest, 11
         * (styleableIndexUpperU and styleableIndexK0), is the last position of a 12-entry array
         * such as attrsIota or attrsPsi.
         */
        public static final int styleableIndexA0 = 1;
        public static final int styleableIndexB = 0;
        public static final int styleableIndexUpperA = 2;
        public static final int styleableIndexUpperB = 3;
        public static final int styleableIndexUpperC = 4;
        public static final int styleableIndexUpperD = 5;
        public static final int styleableIndexUpperE = 6;
        public static final int styleableIndexUpperF = 7;
        public static final int styleableIndexUpperG = 8;
        public static final int styleableIndexUpperH = 9;
        public static final int styleableIndexB0 = 2;
        public static final int styleableIndexC = 1;
        public static final int styleableIndexUpperJ = 0;
        public static final int styleableIndexUpperK = 1;
        public static final int styleableIndexC0 = 3;
        public static final int styleableIndexD = 2;
        public static final int styleableIndexUpperL = 2;
        public static final int styleableIndexUpperM = 3;
        public static final int styleableIndexUpperN = 4;
        public static final int styleableIndexUpperO = 5;
        public static final int styleableIndexUpperP = 6;
        public static final int styleableIndexUpperQ = 7;
        public static final int styleableIndexUpperR = 8;
        public static final int styleableIndexUpperS = 9;
        public static final int styleableIndexUpperT = 10;
        public static final int styleableIndexD0 = 4;
        public static final int styleableIndexE0 = 5;
        public static final int styleableIndexF = 0;
        public static final int styleableIndexF0 = 6;
        public static final int styleableIndexUpperU = 11;
        public static final int styleableIndexUpperW = 0;
        public static final int styleableIndexG = 1;
        public static final int styleableIndexG0 = 7;
        public static final int styleableIndexH0 = 8;
        public static final int styleableIndexI = 0;
        public static final int styleableIndexI0 = 9;
        public static final int styleableIndexUpperX = 1;
        public static final int styleableIndexUpperZ = 0;
        public static final int styleableIndexJ = 1;
        public static final int styleableIndexJ0 = 10;
        public static final int styleableIndexK = 2;
        public static final int styleableIndexK0 = 11;
        public static final int styleableIndexL = 3;
        public static final int styleableIndexM = 4;
        public static final int styleableIndexN = 5;
        public static final int styleableIndexO = 6;
        public static final int styleableIndexQ = 0;
        public static final int styleableIndexR = 1;
        public static final int styleableIndexS = 2;
        public static final int styleableIndexT = 3;
        public static final int styleableIndexU = 4;
        public static final int styleableIndexV = 5;
        public static final int styleableIndexW = 6;
        /**
         * Two entries, both copied from Attr (attrId18, then attrIdUpperC).
         */
        public static final int[] attrsBeta = new int[]{2130903790, 2130904221};
        /**
         * The two fields declared right after attrsBeta hold 0 and 1, exactly the positions of its
         * two entries.
         */
        public static final int styleableIndexY = 0;
        public static final int styleableIndexZ = 1;
        /**
         * Seven entries: one value below the Attr range, then attrId20 through attrId25.
         */
        public static final int[] attrsGamma = new int[]{16842931, 2130903829, 2130903830, 2130903831, 2130903880, 2130903893, 2130903894};
        /**
         * Seven entries, the first six equal to attrId09 through attrId14 in order.
         */
        public static final int[] attrsDelta = new int[]{2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695};
        /**
         * Ten entries: five values below the Attr range, then attrId08, attrId15, attrId16,
         * attrId17 and attrIdUpperD.
         */
        public static final int[] attrsEpsilon = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903687, 2130903696, 2130903697, 2130903698, 2130904377};
        /**
         * Twelve entries, all below the Attr range, so no Attr field appears here.
         */
        public static final int[] attrsIota = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Two entries, both below the Attr range; the first equals the first entry of attrsAlpha.
         */
        public static final int[] attrsUpsilon = new int[]{16843173, 16844052};
        /**
         * Twelve entries: three values below the Attr range, then attrId03–07, attrId19, attrId26,
         * attrIdUpperA and attrIdUpperB.
         */
        public static final int[] attrsPsi = new int[]{16842948, 16842987, 16842993, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903827, 2130904082, 2130904140, 2130904208};
    }
}
