/*
 * Static helpers that turn Java values into dx rop constants, render access flags and numbers as
 * text, test and clear bits in int-array bitsets, and write variable-width longs to a ByteOutput.
 * The methods share no state, so each can be called alone and in any order. describeAccess and
 * toHexAuto reuse the fixed-width hex helpers. Those helpers produce zero-padded lowercase strings
 * of a set length. Each write method emits one header byte carrying the byte count, then the
 * value's bytes, lowest first.
 */
package app.score;

/**
 * 常數轉換、存取旗標描述、十六進位字串、位元集合與變長數值寫入的工具方法。
 */
public final class BytecodeUtil {

    /**
     * 將輸入的物件轉成對應的 {@link com.android.dx.rop.cst.Constant} 型別。支援 {@code null}、{@link com.android.dx.TypeId}、
     * {@link java.lang.Class}、{@link java.lang.String}、Boolean 與各種原生數字。
     */
    public static com.android.dx.rop.cst.Constant toConstant(Object cst) {
        // A null input maps to the shared known-null constant rather than throwing.
        if (cst == null) {
            return com.android.dx.rop.cst.CstKnownNull.THE_ONE;
        }
        if (cst instanceof Boolean) {
            return (Boolean) cst ? com.android.dx.rop.cst.CstBoolean.VALUE_TRUE : com.android.dx.rop.cst.CstBoolean.VALUE_FALSE;
        }
        if (cst instanceof Byte) {
            return com.android.dx.rop.cst.CstByte.make((Byte) cst);
        }
        if (cst instanceof Character) {
            return com.android.dx.rop.cst.CstChar.make((Character) cst);
        }
        if (cst instanceof Double) {
            // Floating values are passed as raw bit patterns, so -0.0 (bits 0x8000000000000000)
            // stays distinct from 0.0.
            return com.android.dx.rop.cst.CstDouble.make(Double.doubleToLongBits((Double) cst));
        }
        if (cst instanceof Float) {
            return com.android.dx.rop.cst.CstFloat.make(Float.floatToIntBits((Float) cst));
        }
        if (cst instanceof Integer) {
            return com.android.dx.rop.cst.CstInteger.make((Integer) cst);
        }
        if (cst instanceof Long) {
            return com.android.dx.rop.cst.CstLong.make((Long) cst);
        }
        if (cst instanceof Short) {
            return com.android.dx.rop.cst.CstShort.make((Short) cst);
        }
        if (cst instanceof String) {
            return new com.android.dx.rop.cst.CstString((String) cst);
        }
        // A Class is first turned into a TypeId to get its name, then interned as a rop Type; the
        // TypeId branch below skips the first step.
        if (cst instanceof Class) {
            return new com.android.dx.rop.cst.CstType(com.android.dx.rop.type.Type.intern(com.android.dx.TypeId.get((Class<?>) cst).getName()));
        }
        if (cst instanceof com.android.dx.TypeId) {
            return new com.android.dx.rop.cst.CstType(com.android.dx.rop.type.Type.intern(((com.android.dx.TypeId<?>) cst).getName()));
        }
        // Any other input, including arrays and arbitrary objects, ends here, and the message
        // includes the value's toString.
        throw new UnsupportedOperationException("Not a constant: " + cst);
    }

    /**
     * 建立可讀取的 access flags 顯示。
     *
     * @param flags 原始的旗標值。
     * @param mask  用來決定哪些已定義旗標要被印出的遮罩。
     * @param which 上下文提示。1 代表 class、3 代表 method。
     * @return 以管線串接的可讀字串。
     */
    public static String describeAccess(int flags, int mask, int which) {
        StringBuffer sb = new StringBuffer(80);
        // Bits outside mask are set aside before the checks, so they are never named even when
        // they match a known flag; they reappear only as hex at the end.
        int unknownFlags = flags & ~mask;
        flags &= mask;
        if ((flags & 0x1) != 0) {
            sb.append("|public");
        }
        if ((flags & 0x2) != 0) {
            sb.append("|private");
        }
        if ((flags & 0x4) != 0) {
            sb.append("|protected");
        }
        if ((flags & 0x8) != 0) {
            sb.append("|static");
        }
        if ((flags & 0x10) != 0) {
            sb.append("|final");
        }
        // Bits 0x20, 0x40 and 0x80 are named by which. A value of 1 reads 0x20 as super, and 3
        // reads 0x40 and 0x80 as bridge and varargs. Otherwise they read as synchronized, volatile
        // and transient.
        if ((flags & 0x20) != 0) {
            sb.append(which == 1 ? "|super" : "|synchronized");
        }
        if ((flags & 0x40) != 0) {
            sb.append(which == 3 ? "|bridge" : "|volatile");
        }
        if ((flags & 0x80) != 0) {
            sb.append(which == 3 ? "|varargs" : "|transient");
        }
        if ((flags & 0x100) != 0) {
            sb.append("|native");
        }
        if ((flags & 0x200) != 0) {
            sb.append("|interface");
        }
        if ((flags & 0x400) != 0) {
            sb.append("|abstract");
        }
        if ((flags & 0x800) != 0) {
            sb.append("|strictfp");
        }
        if ((flags & 0x1000) != 0) {
            sb.append("|synthetic");
        }
        if ((flags & 0x2000) != 0) {
            sb.append("|annotation");
        }
        if ((flags & 0x4000) != 0) {
            sb.append("|enum");
        }
        if ((flags & 0x10000) != 0) {
            sb.append("|constructor");
        }
        if ((flags & 0x20000) != 0) {
            sb.append("|declared_synchronized");
        }
        // Hex is appended when unknown bits remain or nothing matched, so the result is never
        // empty. For example, flags 0 gives "0000", and flags 0x9 with mask 0x1 gives
        // "public|0008". Unknown bits above 0xffff are cut off by shortToHex.
        if (unknownFlags != 0 || sb.length() == 0) {
            sb.append('|');
            sb.append(shortToHex(unknownFlags));
        }
        // substring(1) drops the leading '|' that every append adds.
        return sb.substring(1);
    }

    /**
     * 判斷 {@code value} 是否為 {@code -1}、低 8 位元為 0 或 0xff，或第 8 到 15 位元皆為 0。
     * 小於 {@code -1} 的值一律為 false。
     */
    public static boolean isCompactForm(int value) {
        // Values below -1 are rejected before the byte checks; -256, for instance, has a low byte
        // of 0 and would otherwise return true.
        if (value < -1) {
            return false;
        }
        if (value == -1) {
            return true;
        }
        // 0x1200 and 0x12ff pass on their low byte, and 0x12 passes because bits 8-15 are clear,
        // while 0x1234 fails. Bits above 15 are ignored, so 0x10034 passes.
        int lower = value & 0xff;
        if (lower == 0 || lower == 0xff) {
            return true;
        }
        return (value & 0xff00) == 0;
    }

    /**
     * 將 64 bit 值轉為 16 位數的小寫十六進位字串。
     */
    public static String longToHex(long value) {
        char[] result = new char[16];
        for (int i = 0; i < 16; i++) {
            // Each pass takes the lowest nibble and fills the array from the right. Exactly 16
            // nibbles are read, so the sign-extending shift never shows, and -1 gives sixteen
            // 'f's.
            result[15 - i] = Character.forDigit((int) value & 0xf, 16);
            value >>=  4;
        }
        return new String(result);
    }

    /**
     * 將 32 bit 值轉為 8 位數的小寫十六進位字串。
     */
    public static String intToHex(int value) {
        char[] result = new char[8];
        for (int i = 0; i < 8; i++) {
            result[7 - i] = Character.forDigit(value & 0xf, 16);
            value >>=  4;
        }
        return new String(result);
    }

    /**
     * 將 16 bit 值轉為 4 位數的小寫十六進位字串。
     */
    public static String shortToHex(int value) {
        char[] result = new char[4];
        for (int i = 0; i < 4; i++) {
            // Only the low 16 bits are printed, so 0x12345 gives "2345".
            result[3 - i] = Character.forDigit(value & 0xf, 16);
            value >>=  4;
        }
        return new String(result);
    }

    /**
     * 將 8 bit 值轉為 2 位數的小寫十六進位字串。
     */
    public static String byteToHex(int value) {
        char[] result = new char[2];
        for (int i = 0; i < 2; i++) {
            // Only the low 8 bits are printed, so -1 gives "ff".
            result[1 - i] = Character.forDigit(value & 0xf, 16);
            value >>=  4;
        }
        return new String(result);
    }

    /**
     * 依據值的大小自動轉為 4 或 8 位十六進位字串。
     */
    public static String toHexAuto(int value) {
        // The char cast keeps the low 16 bits as an unsigned value, so the test holds only for 0
        // through 65535. 0xffff gives "ffff", while -1 and 0x10000 get eight digits.
        if (value == (char) value) {
            return shortToHex(value);
        }
        return intToHex(value);
    }

    /**
     * 取得 bitset 中指定索引的值。
     *
     * @param bits 以 32 bit 為一組的位元集合
     * @param idx  要檢查的 bit index
     * @return true 代表該位元為 1，否則 false
     */
    public static boolean getBit(int[] bits, int idx) {
        // idx >> 5 picks the int holding the bit and idx & 31 its place within it, so bit 37 is
        // bit 5 of bits[1]. A negative idx, or one at or beyond bits.length * 32, throws
        // ArrayIndexOutOfBoundsException.
        return (bits[idx >> 5] & (1 << (idx & 31))) != 0;
    }

    /**
     * 清除指定的位元，將其值設為 0。
     *
     * @param bits bitset 陣列
     * @param idx  要清除的位元位置
     */
    public static void clearBit(int[] bits, int idx) {
        // Uses the same word and bit selection as getBit and leaves the other 31 bits of that word
        // unchanged.
        bits[idx >> 5] &= ~(1 << (idx & 31));
    }

    /**
     * 計算以每 7 位元一組編碼時所需的位元組數。
     */
    public static int countVarintBytes(int i) {
        // The do-while counts at least one byte, so 0 gives 1, 127 gives 1 and 128 gives 2. The
        // unsigned shift makes any negative input take 5.
        int count = 0;
        do {
            i >>>= 7;
            count++;
        } while (i != 0);

        return count;
    }

    /**
     * 寫入變長的 64 bit 值：先寫入含位元組數的型別位元組，再由低位開始寫入有效位元組。
     */
    public static void writeLongLeading(com.android.dex.util.ByteOutput out, int type, long value) {
        // Width counts the significant bits, with 0 forced to 1 bit so one byte is still written;
        // a negative value has width 64 and takes 8 bytes. Adding 7 and shifting by 3 rounds up to
        // whole bytes: 0x1ff has 9 bits, giving 2.
        int width = 64 - Long.numberOfLeadingZeros(value);
        if (width == 0) {
            width = 1;
        }
        width += 7;
        int byteCount = width >> 3;

        // byteCount - 1, from 0 to 7, is ORed into bits 5-7 of the header, so type must keep those
        // bits clear. For 0x1ff with type 4, the output is 0x24, then 0xff, then 0x01.
        type |= ((byteCount - 1) << 5);
        out.writeByte(type);

        while (byteCount > 0) {
            out.writeByte((byte) value);
            value >>= 8;
            byteCount -= 1;
        }
    }

    /**
     * 寫入右側補零的 64 bit 值：省略低位的零位元組，先寫入含位元組數的型別位元組，再寫入其餘位元組。
     */
    public static void writeLongTrailing(com.android.dex.util.ByteOutput out, int type, long value) {
        // Here width runs from the lowest set bit up to bit 63, so low zero bytes are dropped. For
        // 0x4000000000000000, 62 trailing zeros give width 2 and one byte, and the shift by 56
        // leaves 0x40.
        int width = 64 - Long.numberOfTrailingZeros(value);
        if (width == 0) {
            width = 1;
        }
        width += 7;
        int byteCount = width >> 3;

        // The arithmetic shift may sign-extend, but only the byteCount low bytes are written, so
        // the extension never reaches the output.
        value >>= ((8 - byteCount) << 3);
        type |= ((byteCount - 1) << 5);
        out.writeByte(type);

        while (byteCount > 0) {
            out.writeByte((byte) value);
            value >>= 8;
            byteCount -= 1;
        }
    }
}
