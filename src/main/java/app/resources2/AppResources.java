/*
 * Holds integer resource ids as compile-time constants, grouped into nested holder classes by
 * kind: attributes, drawables, strings, styleables and a style. The Styleable arrays list
 * attribute ids, and its index constants give positions within those arrays, so the value at
 * styleableAttrIds[i] can be matched back to an Attr constant. There are no methods or mutable
 * state, and each holder has a private constructor, so only the static members are ever used.
 */
package app.resources2;

public final class AppResources {

    /**
     * Private so the outer holder cannot be instantiated.
     */
    private AppResources() {}

    public static final class Attr {

        /**
         * attrIdA through attrIdZ take the consecutive ids 0x7f030470 to 0x7f030489, and the
         * constants ending in 0 below continue that run from 0x7f03048a to 0x7f03048f.
         */
        public static final int attrIdA = 0x7f030470;
        public static final int attrIdB = 0x7f030471;
        public static final int attrIdC = 0x7f030472;
        public static final int attrIdD = 0x7f030473;
        public static final int attrIdE = 0x7f030474;
        public static final int attrIdF = 0x7f030475;
        public static final int attrIdG = 0x7f030476;
        public static final int attrIdH = 0x7f030477;
        public static final int attrIdI = 0x7f030478;
        public static final int attrIdJ = 0x7f030479;
        public static final int attrIdK = 0x7f03047a;
        public static final int attrIdL = 0x7f03047b;
        public static final int attrIdM = 0x7f03047c;
        public static final int attrIdN = 0x7f03047d;
        public static final int attrIdO = 0x7f03047e;
        public static final int attrIdP = 0x7f03047f;
        public static final int attrIdQ = 0x7f030480;
        public static final int attrIdR = 0x7f030481;
        public static final int attrIdS = 0x7f030482;
        public static final int attrIdT = 0x7f030483;
        public static final int attrIdU = 0x7f030484;
        public static final int attrIdV = 0x7f030485;
        public static final int attrIdW = 0x7f030486;
        public static final int attrIdX = 0x7f030487;
        public static final int attrIdY = 0x7f030488;
        public static final int attrIdZ = 0x7f030489;
        /**
         * attrIdSmallA and attrIdSmallB sit apart at 0x7f030360 and 0x7f030361; these two values
         * are exactly the entries of Styleable.styleableAttrIdsTwo.
         */
        public static final int attrIdSmallA = 0x7f030360;
        public static final int attrIdSmallA0 = 0x7f03048a;
        public static final int attrIdSmallB = 0x7f030361;
        public static final int attrIdSmallB0 = 0x7f03048b;
        /**
         * attrIdSmallC through attrIdSmallZ form a run from 0x7f030458 to 0x7f03046f that ends
         * just before attrIdA; some of them, but not all (attrIdSmallD is absent), appear in
         * Styleable.styleableAttrIds.
         */
        public static final int attrIdSmallC = 0x7f030458;
        public static final int attrIdSmallC0 = 0x7f03048c;
        public static final int attrIdSmallD = 0x7f030459;
        public static final int attrIdSmallD0 = 0x7f03048d;
        public static final int attrIdSmallE = 0x7f03045a;
        public static final int attrIdSmallE0 = 0x7f03048e;
        public static final int attrIdSmallF = 0x7f03045b;
        public static final int attrIdSmallF0 = 0x7f03048f;
        public static final int attrIdSmallG = 0x7f03045c;
        public static final int attrIdSmallH = 0x7f03045d;
        public static final int attrIdSmallI = 0x7f03045e;
        public static final int attrIdSmallJ = 0x7f03045f;
        public static final int attrIdSmallK = 0x7f030460;
        public static final int attrIdSmallL = 0x7f030461;
        public static final int attrIdSmallM = 0x7f030462;
        public static final int attrIdSmallN = 0x7f030463;
        public static final int attrIdSmallO = 0x7f030464;
        public static final int attrIdSmallP = 0x7f030465;
        public static final int attrIdSmallQ = 0x7f030466;
        public static final int attrIdSmallR = 0x7f030467;
        public static final int attrIdSmallS = 0x7f030468;
        public static final int attrIdSmallT = 0x7f030469;
        public static final int attrIdSmallU = 0x7f03046a;
        public static final int attrIdSmallV = 0x7f03046b;
        public static final int attrIdSmallW = 0x7f03046c;
        public static final int attrIdSmallX = 0x7f03046d;
        public static final int attrIdSmallY = 0x7f03046e;
        public static final int attrIdSmallZ = 0x7f03046f;

        private Attr() {}
    }

    public static final class Drawable2 {

        /**
         * These ids are not consecutive, so none can be derived from another by adding an offset.
         */
        public static final int drawableIdA = 0x7f080009;
        public static final int drawableIdB = 0x7f08000a;
        public static final int drawableIdC = 0x7f08000e;
        public static final int drawableIdD = 0x7f080017;
        public static final int drawableIdE = 0x7f08001a;
        public static final int drawableIdF = 0x7f080267;

        private Drawable2() {}
    }

    public static final class Strings {

        public static final int stringIdA = 0x7f1000c3;
        public static final int stringIdB = 0x7f1000c4;

        private Strings() {}
    }

    public static final class Styleable {

        /**
         * Attribute ids of the first styleable, indexed by the index constants below.
         */
        public static final int[] styleableAttrIds = {
            0x010100ea, 0x010100eb, 0x7f030458, 0x7f03045a, 0x7f03045b,
            0x7f03045c, 0x7f030463, 0x7f030464, 0x7f030465, 0x7f030466,
            0x7f030467, 0x7f030468, 0x7f030469, 0x7f03046b, 0x7f03046c,
            0x7f03046d, 0x7f03046e, 0x7f03046f, 0x7f030470, 0x7f030471,
            0x7f030472, 0x7f030473, 0x7f030474, 0x7f030476, 0x7f030477,
            0x7f030478, 0x7f030479, 0x7f03047a, 0x7f03047b, 0x7f03047c,
            0x7f03047d, 0x7f03047e, 0x7f03047f, 0x7f030480, 0x7f030481,
            0x7f030482, 0x7f030483
        };

        /**
         * Attribute ids of the second styleable.
         */
        public static final int[] styleableAttrIdsTwo = {
            0x7f030360, 0x7f030361
        };

        /**
         * Each index is a position in styleableAttrIds, which holds 37 ids, so the valid range is
         * 0 to 36. The names are shifted from the Attr names they select: styleableIndexSmallD = 2
         * selects 0x7f030458, which is Attr.attrIdSmallC.
         */
        public static final int styleableIndexSmallB = 0;

        public static final int styleableIndexSmallC = 1;

        public static final int styleableIndexSmallD = 2;

        public static final int styleableIndexSmallE = 3;

        public static final int styleableIndexSmallF = 4;

        public static final int styleableIndexSmallG = 5;

        public static final int styleableIndexSmallH = 6;

        public static final int styleableIndexSmallI = 7;

        public static final int styleableIndexSmallJ = 8;

        public static final int styleableIndexSmallK = 9;

        public static final int styleableIndexSmallL = 10;

        public static final int styleableIndexSmallM = 11;

        public static final int styleableIndexSmallN = 12;

        public static final int styleableIndexSmallO = 13;

        public static final int styleableIndexSmallP = 14;

        public static final int styleableIndexSmallQ = 15;

        public static final int styleableIndexSmallR = 16;

        public static final int styleableIndexSmallS = 17;

        public static final int styleableIndexSmallT = 18;

        public static final int styleableIndexSmallU = 19;

        public static final int styleableIndexSmallV = 20;

        public static final int styleableIndexSmallW = 21;

        public static final int styleableIndexSmallX = 22;

        /**
         * Attr.attrIdF (0x7f030475) is not in the array, so after index 22 (0x7f030474,
         * Attr.attrIdE) this index 23 lands on 0x7f030476 (Attr.attrIdG), and index 24 on
         * 0x7f030477 (Attr.attrIdH).
         */
        public static final int styleableIndexSmallY = 23;

        public static final int styleableIndexSmallZ = 24;

        public static final int styleableIndexUpperA = 25;

        public static final int styleableIndexUpperB = 26;

        public static final int styleableIndexUpperC = 27;

        public static final int styleableIndexUpperD = 28;

        public static final int styleableIndexUpperE = 29;

        public static final int styleableIndexUpperF = 30;

        public static final int styleableIndexUpperG = 31;

        public static final int styleableIndexUpperH = 32;

        public static final int styleableIndexUpperI = 33;

        public static final int styleableIndexUpperJ = 34;

        public static final int styleableIndexUpperK = 35;

        /**
         * The last position, selecting 0x7f030483 (Attr.attrIdT). The array is in ascending order,
         * so a new id placed in sorted position shifts every index after it by one, and all those
         * constants must change together.
         */
        public static final int styleableIndexUpperL = 36;

        /**
         * Numbering restarts at 0, fitting the two-element styleableAttrIdsTwo: 0 selects
         * 0x7f030360 (Attr.attrIdSmallA) and 1 selects 0x7f030361 (Attr.attrIdSmallB).
         */
        public static final int styleableIndexUpperN = 0;

        public static final int styleableIndexUpperO = 1;

        /**
         * Private constructor; this holder only carries constants.
         */
        private Styleable() {}
    }

    public static final class Style {

        public static final int styleIdA = 0x7f110131;

        private Style() {}
    }
}
