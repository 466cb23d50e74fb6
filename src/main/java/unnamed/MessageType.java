/*
 * ResultHolder subclass that carries a code and optional data. It also defines seven integer type
 * constants, 1 through 7, for use as that code.
 */
package unnamed;

public class MessageType extends ResultHolder{
    public MessageType(int code, Object data) {
        super(code, data);
    }

    public MessageType(int code) {
        super(code);
    }

    /**
     * Leaves the code and data at ResultHolder's own defaults.
     */
    public MessageType(){

    }

    public static final int TYPE_ONE=0x1;
    public static final int TYPE_TWO=0x2;
    public static final int TYPE_THREE=0x3;
    public static final int TYPE_FOUR=0x4;
    public static final int TYPE_FIVE=0x5;
    public static final int TYPE_SIX=0x6;
    public static final int TYPE_SEVEN=0x7;

}
