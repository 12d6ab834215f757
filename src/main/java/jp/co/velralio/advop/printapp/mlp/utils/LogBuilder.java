/*
 * Builds the message text for log output in a StringBuffer through chained calls, escaping each
 * piece before it is added. Escaping puts the escape character before the delimiter and escape
 * characters from an EscParam and rewrites most control characters as hex tags such as <1f:>; the
 * CSV variants also double quotes and wrap fields in quotes when needed. Tagged appends put a
 * value between a marker such as #CID# and a closing delimiter. The EscParam lives in a shared
 * static that each new builder copies at construction, so a replacement reaches only builders
 * created afterwards. Static helpers also turn the default time zone's raw offset into text such
 * as +09:00.
 */
package jp.co.velralio.advop.printapp.mlp.utils;

import java.text.DecimalFormat;
import java.util.TimeZone;

/**
 * LogBuilder クラス<br>
 * <p>
 * Logger(SL)で出力するLogのMessage部分を生成するクラスです。
 * インポート、cloneはおこなわれていません。
 * </p>
 */
public class LogBuilder {

    /** LF制御文字 */
    private static final char LF = 0x0D;

    /** CR制御文字 */
    private static final char CR = 0x0A;

    /** TB制御文字 */
    private static final char TB = 0x09;

    /** ダブルクォート */
    private static final char DQ = '"';

    /** ダブルクォート二重 */
    private static final String DQDQ = "\"\"";

    /**
     * エスケープ文字と置換に必要な情報
     */
    private static volatile EscParam param = new EscParam();

    /**
     * 初期化されたEscParamのインスタンス
     */
    private EscParam iparam = param;

    /**
     * Messageを構成する元情報
     */
    StringBuffer sb = new StringBuffer();

    /**
     * StringBufferに追記するか否かのフラグ
     */
    boolean append = false;

    /**
     * The field is volatile, so a new value is seen at once on every thread by append(String),
     * appendToHead and the static escape, while the tagged and CSV appends of existing builders
     * keep the copy each took when constructed.
     */
    public static void setEscParam(EscParam param) {
        LogBuilder.param = param;
    }

    public static EscParam getEscParam() {
        return param;
    }

    /**
     * Starts empty with the comma flag cleared, so the first CSV field gets no leading comma.
     */
    public LogBuilder() {
        super();
    }

    /**
     * aplid is added without escaping and the flag is set, so new LogBuilder("APP").appendCSV("x")
     * gives APP,x.
     */
    public LogBuilder(String aplid) {
        super();
        append = true;
        sb.append(aplid);
    }

    /**
     * Loggerへの出力完了後にこのLoggerクラスを再利用する場合にインターフェースとなります。
     * ただし、Threadの間でこのLoggerクラスを共有する場合は毎回の使用後にこのインターフェースを呼び出してください。
     *
     * @return LogBuilder このインスタンス
     */
    public LogBuilder reset() {
        // Only the text and comma flag are cleared; the EscParam copied at construction stays, so
        // a reset builder does not see a later setEscParam.
        sb = new StringBuffer();
        append = false;
        return this;
    }

    /**
     * Messageに T±×:> 等の特殊な情報を append する必要がある場合に使用します。<br>
     * 安易な使用は禁物です。<br>
     * myApplicationId + ":" + method名 等での対応を推奨します。
     *
     * @param str Messageに追記する情報
     * @return LogBuilder
     */
    public LogBuilder appendPlane(String str) {
        // No escaping and no change to the comma flag.
        sb.append(str);
        return this;
    }

    /**
     * Messageに情報を append します。<br>
     * append：にて指定するParameterが1文字の一般的なエスケープ処理を施します。
     *
     * @param str Messageに追記する情報
     * @return LogBuilder
     */
    public LogBuilder append(String str) {
        // Escapes with the shared EscParam rather than this builder's copy and keeps 0x0D, 0x0A
        // and 0x09 as they are; null adds nothing, and a#b is added as a\#b with the defaults.
        sb.append(escape(str));
        return this;
    }

    /**
     * Messageに情報を先頭から追記します。<br>
     * append：にて指定するParameterが1文字の一般的なエスケープ処理を施します。
     *
     * @param str Messageに追記する情報
     * @return LogBuilder
     */
    public LogBuilder appendToHead(String str) {
        // The escaped text goes into a new buffer followed by the old content, which then replaces
        // sb; the comma flag is left untouched.
        StringBuffer wk = new StringBuffer(escape(str));
        wk.append(sb);
        sb = wk;
        return this;
    }

    /**
     * StringBufferを渡すことでMessageに情報を append します。<br>
     * append：にて指定するParameterが1文字の一般的なエスケープ処理を施します。
     *
     * @param str Messageに追記する情報
     * @return LogBuilder
     */
    public LogBuilder append(StringBuffer str) {
        // A null buffer adds nothing; otherwise its current text is escaped like a String.
        if (str != null) this.append(str.toString());
        return this;
    }

    /**
     * CardIdを出力します。#CID#付きで出力します。
     *
     * @param str CardIdに相当する情報
     * @return LogBuilder
     */
    public LogBuilder appendCardId(String str) {
        // Uses this builder's EscParam and turns 0x0D, 0x0A and 0x09 into hex tags too; with the
        // defaults "ab" gives #CID#ab#. No comma is written, but setting the flag makes a later
        // CSV field start with one.
        append = true;
        sb.append(iparam.CID).append(escape(str, iparam, false)).append(iparam.D3);
        return this;
    }

    /**
     * UserIdを出力します。#USR#付きで出力します。
     *
     * @param str UserIdに相当する情報
     * @return LogBuilder
     */
    public LogBuilder appendUserId(String str) {
        append = true;
        sb.append(iparam.USR).append(escape(str, iparam, false)).append(iparam.D3);
        return this;
    }

    /**
     * JobIdを出力します。#JOB#付きで出力します。
     *
     * @param str JobIdに相当する情報
     * @return LogBuilder
     */
    public LogBuilder appendJobId(String str) {
        append = true;
        sb.append(iparam.JOB).append(escape(str, iparam, false)).append(iparam.D3);
        return this;
    }

    /**
     * Hostを出力します。#HST#付きで出力します。
     *
     * @param str Hostに相当する情報
     * @return LogBuilder
     */
    public LogBuilder appendHost(String str) {
        append = true;
        sb.append(iparam.HST).append(escape(str, iparam, false)).append(iparam.D3);
        return this;
    }

    /**
     * Portを出力します。#PRT#付きで出力します。
     *
     * @param str Portに相当する情報
     * @return LogBuilder
     */
    public LogBuilder appendPort(String str) {
        append = true;
        sb.append(iparam.PRT).append(escape(str, iparam, false)).append(iparam.D3);
        return this;
    }

    /**
     * Domainを出力します。#DMN#付きで出力します。
     *
     * @param str Domainに相当する情報
     * @return LogBuilder
     */
    public LogBuilder appendDomain(String str) {
        append = true;
        sb.append(iparam.DMN).append(escape(str, iparam, false)).append(iparam.D3);
        return this;
    }

    /**
     * Ldap情報を出力します。#LDP#付きで出力します。
     *
     * @param str Ldap情報に相当する情報
     * @return LogBuilder
     */
    public LogBuilder appendLdapinfo(String str) {
        append = true;
        sb.append(iparam.LDP).append(escape(str, iparam, false)).append(iparam.D3);
        return this;
    }

    /**
     * CSV形式で情報を appendします。<br>
     * CSV形式においての最低限のエスケープ処理を行います。
     *
     * @param str 追記する情報
     * @return LogBuilder
     */
    public LogBuilder appendCSV(String str) {
        // A comma is written unless no CSV field, tagged append or aplid has set the flag since
        // construction or reset.
        if (append) sb.append(",");
        append = true;
        StringAndNeedKamma buf = csvEscape(str, iparam);
        // With the defaults a,b is written as "a,b" and a"b as "a""b".
        if (buf.needQ) sb.append(DQ).append(buf.str).append(DQ);
        else sb.append(buf.str);
        return this;
    }

    /**
     * 文字列をCSV形式に適合させた上で CardId情報を出力します。<br>
     * #CID#付きで出力します。
     *
     * @param str CardIdに相当する情報
     * @return LogBuilder
     */
    public LogBuilder appendCSVCardId(String str) {
        if (append) sb.append(",");
        append = true;
        StringAndNeedKamma buf = csvEscape(str, iparam);
        // When quoting is needed the quotes enclose the marker and closing delimiter too, e.g. a,b
        // gives "#CID#a,b#".
        if (buf.needQ) sb.append(DQ);
        sb.append(iparam.CID).append(buf.str).append(iparam.D3);
        if (buf.needQ) sb.append(DQ);
        return this;
    }

    /**
     * 文字列をCSV形式に適合させた上で UserId情報を出力します。<br>
     * #USR#付きで出力します。
     *
     * @param str UserIdに相当する情報
     * @return LogBuilder
     */
    public LogBuilder appendCSVUserId(String str) {
        if (append) sb.append(",");
        append = true;
        StringAndNeedKamma buf = csvEscape(str, iparam);
        if (buf.needQ) sb.append(DQ);
        sb.append(iparam.USR).append(buf.str).append(iparam.D3);
        if (buf.needQ) sb.append(DQ);
        return this;
    }

    /**
     * 文字列をCSV形式に適合させた上で JobId情報を出力します。<br>
     * #JOB#付きで出力します。
     *
     * @param str JobIdに相当する情報
     * @return LogBuilder
     */
    public LogBuilder appendCSVJobId(String str) {
        if (append) sb.append(",");
        append = true;
        StringAndNeedKamma buf = csvEscape(str, iparam);
        if (buf.needQ) sb.append(DQ);
        sb.append(iparam.JOB).append(buf.str).append(iparam.D3);
        if (buf.needQ) sb.append(DQ);
        return this;
    }

    /**
     * 文字列をCSV形式に適合させた上で Host情報を出力します。<br>
     * #HST#付きで出力します。
     *
     * @param str Hostに相当する情報
     * @return LogBuilder
     */
    public LogBuilder appendCSVHost(String str) {
        if (append) sb.append(",");
        append = true;
        StringAndNeedKamma buf = csvEscape(str, iparam);
        if (buf.needQ) sb.append(DQ);
        sb.append(iparam.HST).append(buf.str).append(iparam.D3);
        if (buf.needQ) sb.append(DQ);
        return this;
    }

    /**
     * 文字列をCSV形式に適合させた上で Port情報を出力します。<br>
     * #PRT#付きで出力します。
     *
     * @param str Portに相当する情報
     * @return LogBuilder
     */
    public LogBuilder appendCSVPort(String str) {
        if (append) sb.append(",");
        append = true;
        StringAndNeedKamma buf = csvEscape(str, iparam);
        if (buf.needQ) sb.append(DQ);
        sb.append(iparam.PRT).append(buf.str).append(iparam.D3);
        if (buf.needQ) sb.append(DQ);
        return this;
    }

    /**
     * 文字列をCSV形式に適合させた上で domain情報を出力します。<br>
     * #DMN#付きで出力します。
     *
     * @param str domainに相当する情報
     * @return LogBuilder
     */
    public LogBuilder appendCSVDomain(String str) {
        if (append) sb.append(",");
        append = true;
        StringAndNeedKamma buf = csvEscape(str, iparam);
        if (buf.needQ) sb.append(DQ);
        sb.append(iparam.DMN).append(buf.str).append(iparam.D3);
        if (buf.needQ) sb.append(DQ);
        return this;
    }

    /**
     * 文字列をCSV形式に適合させた上で Ldapinfo情報を出力します。<br>
     * #LDP#付きで出力します。
     *
     * @param str Ldapinfoに相当する情報
     * @return LogBuilder
     */
    public LogBuilder appendCSVLdapinfo(String str) {
        if (append) sb.append(",");
        append = true;
        StringAndNeedKamma buf = csvEscape(str, iparam);
        if (buf.needQ) sb.append(DQ);
        sb.append(iparam.LDP).append(buf.str).append(iparam.D3);
        if (buf.needQ) sb.append(DQ);
        return this;
    }

    /**
     * Returns the text built so far; the buffer is kept, so further appends continue it.
     */
    @Override
    public String toString() {
        return sb.toString();
    }

    /**
     * String値に対して指定のExcapeするべき文字にエスケープ文字を追加し、ASCII制御文字をHex文字列に置き換えます。
     * <ul><li>指定のEscape対象値<br><ul><li>#(D1),#(D2),#(D3),\(ESC)<br></ul></li>
     * <li>置換後のASCII制御文字<br>
     * <ul><li>0x00～1F→<00:>～<1f:></ul></ul>
     * 以下の文字はHex文字列に置換しません。<br>
     * '\r'(0x0D),'\n'(0x0A),'\t'(0x09)
     *
     * @param str 置換対象文字列
     * @return 置換後の文字列（nullの場合は空文字列）
     */
    public static String escape(String str) {
        // Uses the shared static EscParam and keeps 0x0D, 0x0A and 0x09 unchanged.
        return escape(str, param, true);
    }

    /**
     * 処理を実現するのに必要な情報を保持するためのクラス<br>
     * 基本的には基本エスケープセットでのエスケープのみ可能になっていますが、<br>
     * このクラスの値を先頭に変更することで任意のエスケープ処理が行うことが出来ます。<br>
     */
    static public class EscParam {

        /**
         * D1 opens a marker, D2 closes the marker name and D3 ends the value; these three and ESC
         * are the characters that escape and csvEscape prefix with ESC.
         */
        private char D1 = '#';			// ('#')
        private char D2 = '#';			// ('#')
        private char D3 = '#';			// ('#')
        private char ESC = '\\';		// ('\')
        /**
         * Field initializers run in order, so the markers use D1 and D2 as set above.
         */
        private String CID = D1 + "CID" + D2;	// ('#CID#')
        private String JOB = D1 + "JOB" + D2;	// ('#JOB#')
        private String USR = D1 + "USR" + D2;	// ('#USR#')
        private String HST = D1 + "HST" + D2;	// ('#HST#')
        private String PRT = D1 + "PRT" + D2;	// ('#PRT#')
        private String DMN = D1 + "DMN" + D2;	// ('#DMN#')
        private String LDP = D1 + "LDP" + D2;	// ('#LDP#')

        /**
         * Builds the default set held in LogBuilder.param.
         */
        private EscParam(){}

        /**
         * エスケープ対象文字列に置換する情報を保持する
         *
         * @param d1      d1
         * @param d2	  d2
         * @param d3      d3
         * @param esc     (ESC)
         */
        public EscParam(String cid, String job, String usr, String hst, String prt, String dmn, String ldp, char d1, char d2, char d3, char esc) {
            // The delimiters are stored before the markers are built, so each marker uses the new
            // d1 and d2; e.g. cid "C" with '[' and ']' gives [C].
            this.D1 = d1;
            this.D2 = d2;
            this.D3 = d3;
            this.CID = D1 + cid + D2;
            this.JOB = D1 + job + D2;
            this.USR = D1 + usr + D2;
            this.HST = D1 + hst + D2;
            this.PRT = D1 + prt + D2;
            this.DMN = D1 + dmn + D2;
            this.LDP = D1 + ldp + D2;
            this.ESC = esc;
        }

        public String getCID() {
            return CID;
        }

        public String getJOB() {
            return JOB;
        }

        public String getUSR() {
            return USR;
        }

        public String getHST() {
            return HST;
        }

        public String getPRT() {
            return PRT;
        }

        public String getDMN() {
            return DMN;
        }

        public String getLDP() {
            return LDP;
        }

        public char getD1() {
            return D1;
        }

        public char getD2() {
            return D2;
        }

        public char getD3() {
            return D3;
        }

        public char getESC() {
            return ESC;
        }

    }

    /**
     * Result of csvEscape: the escaped text and whether the field must be wrapped in double
     * quotes.
     */
    static class StringAndNeedKamma {
        boolean needQ = false;
        String str = null;
    }

    /**
     * Logger(SL)のエスケース処理を行う<br>
     * String値に対して指定のExcapeするべき文字をエスケープし、ASCII制御文字をHex文字列に置き換えます。
     * <p>
     * <ul><li>指定のEscape対象値<br><ul><li>#(D1),#(D2),#(D3),\(ESC)<br></ul></li>
     * <li>置換後のASCII制御文字<br>
     * <ul><li>0x00～1F→<00:>～<1f:></ul></ul>
     * noChangeCrLfTbがtrueの場合、'\r'(0x0D),'\n'(0x0A),'\t'(0x09)は置換しません。
     * </p>
     *
     * @param str 置換対象文字列
     * @param escParam エスケープ情報
     * @param noChangeCrLfTb CR/LF/TBを置換しない場合true
     * @return 置換後の文字列（nullの場合は空文字列）
     */
    static String escape(String str, EscParam escParam, boolean noChangeCrLfTb) {
        if (str == null) return "";

        // The first loop only looks for the first character that needs changing; a buffer holding
        // the unchanged prefix is created at that point, so text that needs nothing is returned as
        // the same String with no buffer.
        boolean startEsc = false;
        StringBuffer sb = null;
        char[] cc = str.toCharArray();
        char c;

        int i = 0;
        for (; i < cc.length; i++) {
            c = cc[i];
            if (c == escParam.D1 || c == escParam.D2 || c == escParam.D3 || c == escParam.ESC) {
                sb = new StringBuffer(str.substring(0, i));
                sb.append(escParam.ESC).append(c);
                // i is moved past the handled character before break so the second loop resumes
                // after it.
                i++;
                startEsc = true;
                break;
            } else if ((0x00 <= c && c <= 0x1F) && (!noChangeCrLfTb || (c != LF && c != CR && c != TB))) {
                sb = new StringBuffer(str.substring(0, i));
                sb.append(escToHexStr(c));
                i++;
                startEsc = true;
                break;
            }
        }

        // Applies the same rules to the rest; when the first loop found nothing, i already equals
        // the length, so this loop never runs with sb still null.
        for (; i < cc.length; i++) {
            c = cc[i];
            if (c == escParam.D1 || c == escParam.D2 || c == escParam.D3 || c == escParam.ESC) {
                sb.append(escParam.ESC);
                sb.append(c);
            } else if (0x00 <= c && c <= 0x1F) {
                if (noChangeCrLfTb && (c == LF || c == CR || c == TB)) sb.append(c);
                else sb.append(escToHexStr(c));
            } else {
                sb.append(c);
            }
        }
        // With the defaults, a followed by the char 0x01 and # becomes a<01:>\#.
        if (startEsc) str = sb.toString();

        return str;
    }

    /**
     * CSV形式に変換する処理を実行する<br>
     * 1.一文字目が半角SPの場合は全文をダブルクォーテーションで囲む。<br>
     * 2.文字列中にDQが含まれていたら、MS-EXCEL方式のDQエスケープ処理を行う<br>
     *   ”→”” <br>
     *   例）abc”def→abc””def<br>
     * 3.DQエスケープを行ったら、全体をDQで囲む。<br>
     * 4.DQが囲まれない場合でも、文字列中に','が含まれる場合は全体をDQで囲む。<br>
     * 5.最終文字に半角SPが存在する場合もDQで囲む。<br>
     * @param str   CSV化を行う文字列
     * @return 入力文字列をCSV形式にした後の文字列
     */
    private static StringAndNeedKamma csvEscape(String str, EscParam escParam) {
        StringAndNeedKamma ret = new StringAndNeedKamma();
        // null and empty both give an empty, unquoted field.
        if (str == null || str.length() == 0) {
            ret.needQ = false;
            ret.str = "";
            return ret;
        }

        StringBuffer sb = new StringBuffer();
        char[] cc = str.toCharArray();
        char c;
        int i = 0;
        for (; i < cc.length; i++) {
            c = cc[i];
            // Marker characters are escaped but never force quoting, and unlike escape, every
            // control character including 0x0D, 0x0A and 0x09 becomes a hex tag.
            if (c == escParam.D1 || c == escParam.D2 || c == escParam.D3 || c == escParam.ESC) sb.append(escParam.ESC).append(c);
            else if (c == DQ) {
                sb.append(DQDQ);
                ret.needQ = true;
            } else if ((0x00 <= c && c <= 0x1F))sb.append(escToHexStr(c));
            else {
                sb.append(c);
                // A comma forces quoting so it is not read as a field separator.
                if (c == ',') ret.needQ = true;
            }
        }
        // After the loop i equals the length, so cc[i - 1] is the last character, and the length
        // check above keeps the array non-empty; a leading or trailing space also forces quotes.
        if (cc[0] == ' ' || cc[i - 1] == ' ') ret.needQ = true;
        ret.str = sb.toString();
        return ret;
    }

    /**
     * ASCII制御文字に置換する処理を実行する
     * 引数として渡された文字をHex化しString値として、<と:>で挟みます。
     * 0  → <00:>
     * 1F  → <1f:>
     *
     * @param ch   置換する文字値
     * @return 置換後の文字列
     */
    private static String escToHexStr(char ch) {
        // toHexString gives lowercase digits without padding, so a single digit gets a leading
        // zero: 0x05 gives <05:>, 0x1f gives <1f:>.
        String w = Integer.toHexString(ch);
        if (w.length() == 1) w = "<0" + w + ":>";
        else w = "<" + w + ":>";
        return w;
    }

    /**
     * 日付フォーマット中の'Z'をすべてタイムゾーン値文字列に置き換える
     *
     * @param dateformat 日付フォーマット
     * @return 置換後の日付フォーマット
     */
    public static String getdateFormatTZPlusString(String dateformat) {
        // Replaces the first 'Z' and recurses on the result; the inserted offset has no 'Z', so
        // each call removes one and the recursion ends. dateformat must not be null; e.g. HH:mm Z
        // in a +09:00 zone gives HH:mm +09:00.
        int index = dateformat.indexOf('Z');
        if (index == -1) return dateformat;
        else {
            String ret = dateformat.substring(0, index) + getTimeZoneString() + dateformat.substring(index + 1);
            return getdateFormatTZPlusString(ret);
        }
    }

    /**
     * タイムゾーン値を返す<br>
     * 出力サンプル：<br>
     * ＋９：・・・＋09:00<br>
     * ＋９：３０・・＋09:30<br>
     * －５：４５・・－05:45<br>
     *
     * @return タイムゾーン値文字列
     */
    public static String getTimeZoneString() {
        // getRawOffset is the standard offset of the default zone, so daylight saving time is not
        // included.
        TimeZone tz = TimeZone.getDefault();
        return getTimeZoneString(tz.getRawOffset());
    }

    /**
     * タイムゾーン値を返す<br>
     * 出力サンプル：<br>
     * ＋９：・・・＋09:00<br>
     * ＋９：３０・・＋09:30<br>
     * －５：４５・・－05:45<br>
     *
     * @param tzvalue ミリ秒で表したタイムゾーン値（正の数：東側 or 負の数：西側）
     * @return タイムゾーン値文字列
     */
    public static String getTimeZoneString(int tzvalue) {
        boolean minus = (tzvalue < 0) ? true : false;
        // Division truncates toward zero, so a negative offset gives negative hours and minutes,
        // flipped back below; e.g. -20700000 ms gives -345 minutes, h -5 and m -45, then -05:45.
        // Leftover seconds are dropped.
        int allm = tzvalue / (60 * 1000);
        int h = allm / 60;
        int m = allm % 60;
        if (minus) {
            h = h * (-1);
            m = m * (-1);
        }
        // The "00" pattern pads to two digits, so 32400000 ms gives +09:00.
        DecimalFormat fm = new DecimalFormat("00");
        return (minus ? "-" : "+") + fm.format(h) + ":" + fm.format(m);
    }
}
