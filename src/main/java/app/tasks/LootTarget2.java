package app.tasks;

import java.time.Instant;

import lombok.Data;

@Data
public class LootTarget2
{
    private static int[] constants;
    private String itemName;
    private Instant dropTime;
    private int quantity;
    private int itemValue;
    private int alchValue;
    
    @Override
    public String toString() {
        return "LootTarget(itemName=" + this.getItemName() + ", dropTime=" + this.getDropTime() + ", quantity=" + this.getQuantity() + ", itemValue=" + this.getItemValue() + ", alchValue=" + this.getAlchValue() + ")";
    }
    
    public void setItemValue(final int itemValue) {
        this.itemValue = itemValue;
    }
    
    public void setDropTime(final Instant dropTime) {
        this.dropTime = dropTime;
    }
    
    protected boolean canEqual(final Object o) {
        return o instanceof LootTarget2;
    }
    
    @Override
    public int hashCode() {
        final int prime = LootTarget2.constants[2];
        int result = ((LootTarget2.constants[0] * prime + this.getQuantity()) * prime + this.getItemValue()) * prime + this.getAlchValue();
        final String itemName = this.getItemName();
        result = result * prime + (isNull(itemName) ? LootTarget2.constants[3] : itemName.hashCode());
        final Instant dropTime = this.getDropTime();
        result = result * prime + (isNull(dropTime) ? LootTarget2.constants[3] : dropTime.hashCode());
        return result;
    }
    
    private static boolean isNull(final Object value) {
        return value == null;
    }
    
    public void setQuantity(final int quantity) {
        this.quantity = quantity;
    }
    
    public void setAlchValue(final int alchValue) {
        this.alchValue = alchValue;
    }
    
    public String getItemName() {
        return this.itemName;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (isSame(o, this)) {
            return LootTarget2.constants[0] != 0;
        }
        if (!(o instanceof LootTarget2)) {
            return LootTarget2.constants[1] != 0;
        }
        final LootTarget2 other = (LootTarget2)o;
        if (!other.canEqual(this)) {
            return LootTarget2.constants[1] != 0;
        }
        if (notEqual(this.getQuantity(), other.getQuantity())) {
            return LootTarget2.constants[1] != 0;
        }
        if (notEqual(this.getItemValue(), other.getItemValue())) {
            return LootTarget2.constants[1] != 0;
        }
        if (notEqual(this.getAlchValue(), other.getAlchValue())) {
            return LootTarget2.constants[1] != 0;
        }
        final String itemName = this.getItemName();
        final String otherItemName = other.getItemName();
        if (isNull(itemName)) {
            if (isNonNull(otherItemName)) {
                return LootTarget2.constants[1] != 0;
            }
        }
        else if (!itemName.equals(otherItemName)) {
            return LootTarget2.constants[1] != 0;
        }
        final Instant dropTime = this.getDropTime();
        final Instant otherDropTime = other.getDropTime();
        if (isNull(dropTime)) {
            if (isNonNull(otherDropTime)) {
                return LootTarget2.constants[1] != 0;
            }
        }
        else if (!dropTime.equals(otherDropTime)) {
            return LootTarget2.constants[1] != 0;
        }
        return LootTarget2.constants[0] != 0;
    }
    
    private static boolean notEqual(final int left, final int right) {
        return left != right;
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    public int getQuantity() {
        return this.quantity;
    }
    
    private static void initConstants() {
        // true, false, hash multiplier and the hash of a null field
        (LootTarget2.constants = new int[4])[0] = " ".length();
        LootTarget2.constants[1] = 0;
        LootTarget2.constants[2] = 59;
        LootTarget2.constants[3] = 43;
    }
    
    private static boolean isSame(final Object left, final Object right) {
        return left == right;
    }
    
    private static boolean isNonNull(final Object value) {
        return value != null;
    }
    
    public Instant getDropTime() {
        return this.dropTime;
    }
    
    public int getItemValue() {
        return this.itemValue;
    }
    
    public int getAlchValue() {
        return this.alchValue;
    }
    
    static {
        initConstants();
    }
}
