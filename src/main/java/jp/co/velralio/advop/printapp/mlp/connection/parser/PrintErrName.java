/*
 * Groups the print error code strings as public constants so other code can refer to each code by
 * name.
 */
package jp.co.velralio.advop.printapp.mlp.connection.parser;

public class PrintErrName {
    public static final String ERR_MAX_SPOOL = "ED0010";
    public static final String ERR_MAX_SIZE = "ED0011";
    public static final String ERR_UNLOCKED = "ED0012";
    public static final String ERR_DISKSPACE = "ED0013";
    public static final String ERR_NORMALPRINT = "ED0014";
}
