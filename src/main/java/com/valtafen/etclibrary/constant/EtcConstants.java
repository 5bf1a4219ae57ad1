/*
 * Holds a large set of string values that are each produced by StringCrypt.decrypt while the class
 * is initialised, plus two mutable server keys and two text-cleaning helpers. Static fields are
 * set in the order they are declared, so every constant is ready before currentKey and fallbackKey
 * are computed. Those two keys are first chosen from a cached flag in EtcSdkSettings. selectKeys
 * can later replace both with constant001 or constant002. Both paths go through server, where the
 * server.etc system property, when set, wins over the decoded value.
 */
package com.valtafen.etclibrary.constant;

import com.valtafen.etclibrary.StringCrypt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EtcConstants {

    // Values are decoded once when the class is loaded.
    public static final String constAlpha = StringCrypt.decrypt("");
    /**
     * Each decode runs during static initialisation. If any call throws, the whole class fails to
     * initialise with ExceptionInInitializerError, and every later access to EtcConstants then
     * throws NoClassDefFoundError, not just access to the field that failed.
     */
    public static final String constBravo = StringCrypt.decrypt("");
    public static final String constCharlie = StringCrypt.decrypt("");
    public static final String constDelta = StringCrypt.decrypt("");
    public static final String constEcho = StringCrypt.decrypt("");
    public static final String constFoxtrot = StringCrypt.decrypt("");
    public static final String constGolf = StringCrypt.decrypt("");
    public static final String constHotel = StringCrypt.decrypt("");
    public static final String constIndia = StringCrypt.decrypt("");
    public static final String constJuliett = StringCrypt.decrypt("");
    public static final String constKilo = StringCrypt.decrypt("");
    public static final String constLima = StringCrypt.decrypt("");
    public static final String constMike = StringCrypt.decrypt("");
    /**
     * The value comes from a method call rather than a literal, so despite static final it is not
     * a compile-time constant. Other classes read it at run time instead of inlining it, and it
     * cannot be used as a switch case label or annotation value.
     */
    public static final String constNovember = StringCrypt.decrypt("");
    public static final String constOscar = StringCrypt.decrypt("");
    public static final String constPapa = StringCrypt.decrypt("");
    public static final String constQuebec = StringCrypt.decrypt("");
    public static final String constRomeo = StringCrypt.decrypt("");
    public static final String constSierra = StringCrypt.decrypt("");
    public static final String constTango = StringCrypt.decrypt("");
    public static final String constUniform = StringCrypt.decrypt("");
    public static final String constVictor = StringCrypt.decrypt("");
    public static final String constWhiskey = StringCrypt.decrypt("");
    public static final String constXray = StringCrypt.decrypt("");
    public static final String constYankee = StringCrypt.decrypt("");
    public static final String constZulu = StringCrypt.decrypt("");




    // Removes every match of the pattern and trims the rest.
    public static String stripNoise(String invalidChar) {
        // The pattern is decoded and compiled again on every call, and nothing is cached between
        // calls. A null argument fails as soon as the matcher is built, because Matcher reads the
        // input's length.
        Matcher matcher = Pattern.compile(StringCrypt.decrypt(""))
                .matcher(invalidChar);
        // Matcher.replaceAll resets the matcher before it scans, so calling it twice on one
        // matcher yields the same string each time. If what is left after removing matches and
        // trimming is empty or only whitespace, the method returns "". For example, if nothing in
        // "  ab  " matches, the result is "ab".
        if (matcher.replaceAll("").trim().equals("")) {
            return "";
        }
        // The removal is computed a second time here instead of being reused from the check above.
        // The result is never null and has no leading or trailing whitespace.
        return matcher.replaceAll("").trim();
    }

    // Same as stripNoise with a different pattern.
    public static String stripNoiseAlt(String invalidChar) {
        // This has the same structure and the same cost as stripNoise. A separately decoded
        // pattern is compiled on every call, and a null argument fails when the matcher is
        // created.
        Matcher matcher = Pattern.compile(StringCrypt.decrypt("")).matcher(invalidChar);
        // Input that is empty, or becomes empty after matches are removed and the result is
        // trimmed, gives "".
        if (matcher.replaceAll("").trim().equals("")) {
            return "";
        }
        // As in stripNoise, the second replaceAll call starts from a reset matcher, so it returns
        // the same string the check above tested.
        return matcher.replaceAll("").trim();
    }

    /**
     * selectKeys passes this value through server when called with true, so it becomes currentKey
     * and fallbackKey unless the server.etc property is set.
     */
    public static final String constant001 = StringCrypt.decrypt("");
    /**
     * selectKeys passes this value through server when called with false, in place of constant001.
     */
    public static final String constant002 = StringCrypt.decrypt("");

    public static final String constant003 = StringCrypt.decrypt("");
    public static final String constant004 = StringCrypt.decrypt("");
    public static final String constant005 = StringCrypt.decrypt("");
    public static final String constant006 = StringCrypt.decrypt("");
    public static final String constant007 = StringCrypt.decrypt("");
    public static final String constant008 = StringCrypt.decrypt("");
    public static final String constant009 = StringCrypt.decrypt("");
    public static final String constant010 = StringCrypt.decrypt("");
    public static final String constant011 = StringCrypt.decrypt("");
    public static final String constant012 = StringCrypt.decrypt("");
    public static final String constant013 = StringCrypt.decrypt("");
    public static final String constant014 = StringCrypt.decrypt("");
    public static final String constant015 = StringCrypt.decrypt("");
    public static final String constant016 = StringCrypt.decrypt("");
    public static final String constant017 = StringCrypt.decrypt("");
    public static final String constant018 = StringCrypt.decrypt("");
    public static final String constant019 = StringCrypt.decrypt("");
    public static final String constant020 = StringCrypt.decrypt("");
    public static final String constant021 = StringCrypt.decrypt("");
    public static final String constant022 = StringCrypt.decrypt("");
    public static final String constant023 = StringCrypt.decrypt("");
    public static final String constant024 = StringCrypt.decrypt("");
    public static final String constant025 = StringCrypt.decrypt("");

    public static final String constant026 = StringCrypt.decrypt("");
    public static final String constant027 = StringCrypt.decrypt("");
    public static final String constant028 = StringCrypt.decrypt("");
    public static final String constant029 = StringCrypt.decrypt("");
    public static final String constant030 = StringCrypt.decrypt("");
    public static final String constant031 = StringCrypt.decrypt("");
    public static final String constant032 = StringCrypt.decrypt("");
    public static final String constant033 = StringCrypt.decrypt("");
    public static final String constant034 = StringCrypt.decrypt("");
    public static final String constant035 = StringCrypt.decrypt("");
    public static final String constant036 = StringCrypt.decrypt("");
    public static final String constant037 = StringCrypt.decrypt("");
    public static final String constant038 = StringCrypt.decrypt("");
    public static final String constant039 = StringCrypt.decrypt("");
    public static final String constant040 = StringCrypt.decrypt("");
    public static final String constant041 = StringCrypt.decrypt("");
    public static final String constant042 = StringCrypt.decrypt("");
    public static final String constant043 = StringCrypt.decrypt("");
    public static final String constant044 = StringCrypt.decrypt("");
    public static final String constant045 = StringCrypt.decrypt("");


    /**
     * Static initialisers run in textual order. A field here that referred to a field declared
     * further down would still see null at this point, so any derived constant must be declared
     * after the ones it uses.
     */
    public static final String constant046 = StringCrypt.decrypt("");

    public static final String constant047 = StringCrypt.decrypt("");
    public static final String constant048 = StringCrypt.decrypt("");
    public static final String constant049 = StringCrypt.decrypt("");
    public static final String constant050 = StringCrypt.decrypt("");
    public static final String constant051 = StringCrypt.decrypt("");
    public static final String constant052 = StringCrypt.decrypt("");
    public static final String constant053 = StringCrypt.decrypt("");
    public static final String constant054 = StringCrypt.decrypt("");
    public static final String constant055 = StringCrypt.decrypt("");
    public static final String constant056 = StringCrypt.decrypt("");
    public static final String constant057 = StringCrypt.decrypt("");
    public static final String constant058 = StringCrypt.decrypt("");
    public static final String constant059 = StringCrypt.decrypt("");
    public static final String constant060 = StringCrypt.decrypt("");
    public static final String constant061 = StringCrypt.decrypt("");


    public static final String constant062 = StringCrypt.decrypt("");


    public static final String constant063 = StringCrypt.decrypt("");
    public static final String constant064 = StringCrypt.decrypt("");
    public static final String constant065 = StringCrypt.decrypt("");
    public static final String constant066 = StringCrypt.decrypt("");
    public static final String constant067 = StringCrypt.decrypt("");

    public static final String constant068 = StringCrypt.decrypt("");

    public static final String constant069 = StringCrypt.decrypt("");
    public static final String constant070 = StringCrypt.decrypt("");
    public static final String constant071 = StringCrypt.decrypt("");

    public static final String constant072 = StringCrypt.decrypt("");

    public static final String constant073 = StringCrypt.decrypt("");
    public static final String constant074 = StringCrypt.decrypt("");
    public static final String constant075 = StringCrypt.decrypt("");

    public static final String constant076 = StringCrypt.decrypt("");


    public static final String constant077 = StringCrypt.decrypt("");
    public static final String constant078 = StringCrypt.decrypt("");
    public static final String constant079 = StringCrypt.decrypt("");
    public static final String constant080 = StringCrypt.decrypt("");
    public static final String constant081 = StringCrypt.decrypt("");
    public static final String constant082 = StringCrypt.decrypt("");
    public static final String constant083 = StringCrypt.decrypt("");
    public static final String constant084 = StringCrypt.decrypt("");
    public static final String constant085 = StringCrypt.decrypt("");
    public static final String constant086 = StringCrypt.decrypt("");
    public static final String constant087 = StringCrypt.decrypt("");
    public static final String constant088 = StringCrypt.decrypt("");
    public static final String constant089 = StringCrypt.decrypt("");
    public static final String constant090 = StringCrypt.decrypt("");
    public static final String constant091 = StringCrypt.decrypt("");
    public static final String constant092 = StringCrypt.decrypt("");
    public static final String constant093 = StringCrypt.decrypt("");

    public static final String constant094 = StringCrypt.decrypt("");

    public static final String constant095 = StringCrypt.decrypt("");
    public static final String constant096 = StringCrypt.decrypt("");
    public static final String constant097 = StringCrypt.decrypt("");
    public static final String constant098 = StringCrypt.decrypt("");
    public static final String constant099 = StringCrypt.decrypt("");
    public static final String constant100 = StringCrypt.decrypt("");

    public static final String constant101 = StringCrypt.decrypt("");
    public static final String constant102 = StringCrypt.decrypt("");
    public static final String constant103 = StringCrypt.decrypt("");
    public static final String constant104 = StringCrypt.decrypt("");

    public static final String constant105 = StringCrypt.decrypt("");
    public static final String constant106 = StringCrypt.decrypt("");
    public static final String constant107 = StringCrypt.decrypt("");
    public static final String constant108 = StringCrypt.decrypt("");
    public static final String constant109 = StringCrypt.decrypt("");
    public static final String constant110 = StringCrypt.decrypt("");
    public static final String constant111 = StringCrypt.decrypt("");
    public static final String constant112 = StringCrypt.decrypt("");
    public static final String constant113 = StringCrypt.decrypt("");
    public static final String constant114 = StringCrypt.decrypt("");

    public static final String constant115 = StringCrypt.decrypt("");
    public static final String constant116 = StringCrypt.decrypt("");
    public static final String constant117 = StringCrypt.decrypt("");
    public static final String constant118 = StringCrypt.decrypt("");
    public static final String constant119 = StringCrypt.decrypt("");
    public static final String constant120 = StringCrypt.decrypt("");

    public static final String constant121 = StringCrypt.decrypt("");

    public static final String constant122 = StringCrypt.decrypt("");
    public static final String constant123 = StringCrypt.decrypt("");


    public static final String constant124 = StringCrypt.decrypt("");
    public static final String constant125 = StringCrypt.decrypt("");

    public static final String constant126 = StringCrypt.decrypt("");
    public static final String constant127 = StringCrypt.decrypt("");
    public static final String constant128 = StringCrypt.decrypt("");
    public static final String constant129 = StringCrypt.decrypt("");
    public static final String constant130 = StringCrypt.decrypt("");
    public static final String constant131 = StringCrypt.decrypt("");
    public static final String constant132 = StringCrypt.decrypt("");
    public static final String constant133 = StringCrypt.decrypt("");
    public static final String constant134 = StringCrypt.decrypt("");
    public static final String constant135 = StringCrypt.decrypt("");
    public static final String constant136 = StringCrypt.decrypt("");
    public static final String constant137 = StringCrypt.decrypt("");
    public static final String constant138 = StringCrypt.decrypt("");
    public static final String constant139 = StringCrypt.decrypt("");
    public static final String constant140 = StringCrypt.decrypt("");

    public static final String constant141 = StringCrypt.decrypt("");
    public static final String constant142 = StringCrypt.decrypt("");

    public static final String constant143 = StringCrypt.decrypt("");
    public static final String constant144 = StringCrypt.decrypt("");
    public static final String constant145 = StringCrypt.decrypt("");
    public static final String constant146 = StringCrypt.decrypt("");
    public static final String constant147 = StringCrypt.decrypt("");
    public static final String constant148 = StringCrypt.decrypt("");
    public static final String constant149 = StringCrypt.decrypt("");
    public static final String constant150 = StringCrypt.decrypt("");
    public static final String constant151 = StringCrypt.decrypt("");
    public static final String constant152 = StringCrypt.decrypt("");

    public static final String constant153 = StringCrypt.decrypt("");


    public static final String constant154 = StringCrypt.decrypt("");
    public static final String constant155 = StringCrypt.decrypt("");
    public static final String constant156 = StringCrypt.decrypt("");
    public static final String constant157 = StringCrypt.decrypt("");
    public static final String constant158 = StringCrypt.decrypt("");
    public static final String constant159 = StringCrypt.decrypt("");
    public static final String constant160 = StringCrypt.decrypt("");
    public static final String constant161 = StringCrypt.decrypt("");
    public static final String constant162 = StringCrypt.decrypt("");
    public static final String constant163 = StringCrypt.decrypt("");
    public static final String constant164 = StringCrypt.decrypt("");
    public static final String constant165 = StringCrypt.decrypt("");
    public static final String constant166 = StringCrypt.decrypt("");


    public static final String constant167 = StringCrypt.decrypt("");
    public static final String constant168 = StringCrypt.decrypt("");

    public static final String constant169 = StringCrypt.decrypt("");

    public static final String constant170 = StringCrypt.decrypt("");
    public static final String constant171 = StringCrypt.decrypt("");
    public static final String constant172 = StringCrypt.decrypt("");
    public static final String constant173 = StringCrypt.decrypt("");

    public static final String constant174 = StringCrypt.decrypt("");
    public static final String constant175 = StringCrypt.decrypt("");

    public static final String constant176 = StringCrypt.decrypt("");
    public static final String constant177 = StringCrypt.decrypt("");

    public static final String constant178 = StringCrypt.decrypt("");

    public static final String constant179 = StringCrypt.decrypt("");
    public static final String constant180 = StringCrypt.decrypt("");
    public static final String constant181 = StringCrypt.decrypt("");
    public static final String constant182 = StringCrypt.decrypt("");
    public static final String constant183 = StringCrypt.decrypt("");
    public static final String constant184 = StringCrypt.decrypt("");


    public static final String constant185 = StringCrypt.decrypt("");
    public static final String constant186 = StringCrypt.decrypt("");
    public static final String constant187 = StringCrypt.decrypt("");
    public static final String constant188 = StringCrypt.decrypt("");
    public static final String constant189 = StringCrypt.decrypt("");
    public static final String constant190 = StringCrypt.decrypt("");
    public static final String constant191 = StringCrypt.decrypt("");
    public static final String constant192 = StringCrypt.decrypt("");
    public static final String constant193 = StringCrypt.decrypt("");
    public static final String constant194 = StringCrypt.decrypt("");

    public static final String constant195 = StringCrypt.decrypt("");
    public static final String constant196 = StringCrypt.decrypt("");

    public static final String constant197 = StringCrypt.decrypt("");
    public static final String constant198 = StringCrypt.decrypt("");

    public static final String constant199 = StringCrypt.decrypt("");
    public static final String constant200 = StringCrypt.decrypt("");

    public static final String constant201 = StringCrypt.decrypt("");
    public static final String constant202 = StringCrypt.decrypt("");
    public static final String constant203 = StringCrypt.decrypt("");
    public static final String constant204 = StringCrypt.decrypt("");

    public static final String constant205 = StringCrypt.decrypt("");
    public static final String constant206 = StringCrypt.decrypt("");
    public static final String constant207 = StringCrypt.decrypt("");
    public static final String constant208 = StringCrypt.decrypt("");
    public static final String constant209 = StringCrypt.decrypt("");
    public static final String constant210 = StringCrypt.decrypt("");


    /**
     * This is mutable public state, first set once when the class loads.
     * EtcSdkSettings.getCachedFlagDefaultTrue is read at that moment: true picks the first decoded
     * value and false the second. Later changes to that flag do not touch this field. Only
     * selectKeys, or a direct assignment by a caller, replaces it, so EtcSdkSettings must be ready
     * before anything first touches EtcConstants.
     */
    public static String currentKey = server(EtcSdkSettings.getCachedFlagDefaultTrue() ? StringCrypt.decrypt("")
            : StringCrypt.decrypt(""));
    /**
     * The flag is read again here, separately from currentKey's read, and this result also goes
     * through server. If the server.etc property is set, both keys start out equal to it.
     */
    public static String fallbackKey = server(EtcSdkSettings.getCachedFlagDefaultTrue() ? StringCrypt.decrypt("")
            : StringCrypt.decrypt(""));

    /** The ETC server's base URL: the Java system property server.etc, else the given one. */
    private static String server(String url) {
        // The property is looked up on every call, not once. A value set later with
        // System.setProperty therefore affects only later selectKeys calls, not keys that were
        // already computed. For example, with server.etc set to X, selectKeys(true) and
        // selectKeys(false) both leave X in currentKey and fallbackKey.
        return System.getProperty("server.etc", url);
    }

    // Both current and fallback take the same value after an explicit selection.
    public static void selectKeys(boolean isPrimaryKeyEnabled) {
        // The argument alone decides the source: true uses constant001 and false uses constant002.
        // The cached flag consulted at load time plays no part here. Whatever values the keys held
        // before are overwritten.
        if (isPrimaryKeyEnabled) {
            currentKey = server(constant001);
            fallbackKey = server(constant001);
        } else {
            currentKey = server(constant002);
            fallbackKey = server(constant002);
        }
    }
}
