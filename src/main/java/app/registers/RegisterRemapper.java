/*
 * Translates old register numbers to new ones through a growable int table, where -1 marks a slot
 * with no mapping. reserveRange must record a register before remap meets a spec that uses it, and
 * reserveRange also raises registerCount to cover the new register plus its width.
 */
package app.registers;

import com.android.dx.util.IntList;

import com.android.dx.rop.code.RegisterSpec;

public class RegisterRemapper {
    public IntList mapping;
    public int registerCount;

    /**
     * The capacity only presizes the list, which starts empty, so every remap before the first
     * reserveRange throws.
     */
    public RegisterRemapper(int capacity) {
        IntList list = new IntList(capacity);
        this.mapping = list;
    }

    /**
     * A null spec comes back as null. A register past the table's end and a slot still at -1 throw
     * the same exception, so callers cannot tell the two apart.
     */
    public RegisterSpec remap(RegisterSpec spec) {
        if (spec == null) {
            return null;
        } else {
            int newReg;
            try {
                newReg = this.mapping.get(spec.getReg());
            } catch (IndexOutOfBoundsException e) {
                throw new RuntimeException("no mapping specified for register");
            }

            if (newReg >= 0) {
                return spec.withReg(newReg);
            } else {
                throw new RuntimeException("no mapping specified for register");
            }
        }
    }

    public void reserveRange(int oldReg, int newReg, int width) {
        int size = this.mapping.size();
        // pad the table with unmapped (-1) entries up to oldReg
        if (oldReg >= size) {
            // Example: size 2 and oldReg 4 add three entries (indices 2, 3 and 4), which brings
            // index 4 into range for the set below.
            for (int missing = oldReg - size; missing >= 0; --missing) {
                this.mapping.add(-1);
            }
        }

        this.mapping.set(oldReg, newReg);
        // track the highest register index in use after mapping
        int count = this.registerCount;
        // Example: newReg 5 and width 2 raise registerCount to 7 unless it is already higher, so
        // the count never shrinks.
        if (count < newReg + width) {
            this.registerCount = newReg + width;
        }

    }
}
