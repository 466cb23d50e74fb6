/*
 * Holds four string constants, each computed once by StringDecoder.decode when the interface is
 * initialized.
 */
package unnamed;

/**
 * 常量定义接口
 */
public interface ConstantKeys {
	String constantOne = StringDecoder.decode(new byte[]{}, new byte[]{});
	String constantTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
	String constantThree = StringDecoder.decode(new byte[]{}, new byte[]{});
	String constantFour = StringDecoder.decode(new byte[]{}, new byte[]{});
}
