/*
 * Looks up an international calling code for a three-digit mobile country code through a single
 * string switch with no state, and returns -1 for any code not listed. The table is not a formula:
 * neighbouring mobile codes can have unrelated calling codes, and several mobile codes share one
 * calling code. So every supported code needs its own case, and a result cannot be mapped back to
 * a single mobile code.
 */
package com.talletia.linkpro.countrypick;

public class MccCallingCodes {
    /**
     * Maps a mobile country code (MCC) to an international calling code, or -1 if unknown.
     */
    public static int getCallingCodeByMcc(String mcc) {
        // Switching on a String throws NullPointerException when mcc is null, so callers must
        // check first. Matching is exact: " 310", "3100" or a five-digit string such as "46000"
        // fall to default and give -1, so pass only the three digits.
        switch (mcc) {
            // Java rejects duplicate case labels at compile time, so each mobile code appears
            // once; a new entry must use a code not already listed.
            case "202":
                return 30;

            case "204":
                return 31;

            case "206":
                return 32;

            case "208":
                return 33;

            // The returned values do not follow the order of the keys: "212" gives 377, while the
            // next key, "213", gives the smaller 376.
            case "212":
                return 377;

            case "213":
                return 376;

            case "214":
                return 34;

            case "216":
                return 36;

            case "218":
                return 387;

            case "219":
                return 385;

            case "220":
                return 381;

            case "222":
                return 39;

            case "225":
                return 379;

            case "226":
                return 40;

            case "228":
                return 41;

            case "230":
                return 420;

            case "231":
                return 421;

            case "232":
                return 43;

            case "234":
                return 44;

            // "234" and "235" both give 44, the first of several places where two keys share one
            // calling code.
            case "235":
                return 44;

            case "238":
                return 45;

            case "240":
                return 46;

            case "242":
                return 47;

            case "244":
                return 358;

            case "246":
                return 370;

            case "247":
                return 371;

            case "248":
                return 372;

            // Another shared value: "250" here and "401" further down both return 7.
            case "250":
                return 7;

            case "255":
                return 380;

            case "257":
                return 375;

            case "259":
                return 373;

            case "260":
                return 48;

            case "262":
                return 49;

            case "266":
                return 350;

            case "268":
                return 351;

            case "270":
                return 352;

            case "272":
                return 353;

            case "274":
                return 354;

            case "276":
                return 355;

            case "278":
                return 356;

            case "280":
                return 357;

            case "282":
                return 995;

            case "283":
                return 374;

            case "284":
                return 359;

            case "286":
                return 90;

            case "288":
                return 298;

            case "290":
                return 299;

            case "292":
                return 378;

            case "293":
                return 386;

            case "294":
                return 389;

            case "295":
                return 423;

            case "297":
                return 382;

            // "302" gives 1, as does the run "310" to "316" below; "303" to "309", apart from
            // "308", are not listed and return -1.
            case "302":
                return 1;

            case "308":
                return 508;

            // The seven keys "310" through "316" all return 1; "317" is not listed and returns -1.
            case "310":
                return 1;

            case "311":
                return 1;

            case "312":
                return 1;

            case "313":
                return 1;

            case "314":
                return 1;

            case "315":
                return 1;

            case "316":
                return 1;

            // Values can have four digits, such as 1809 here. They are plain ints with no plus
            // sign or leading zero, so callers add "+" themselves when formatting.
            case "330":
                return 1809;

            case "332":
                return 1340;

            case "334":
                return 52;

            case "338":
                return 1876;

            case "340":
                return 596;

            case "342":
                return 1246;

            case "344":
                return 1268;

            case "346":
                return 1345;

            case "348":
                return 1284;

            case "350":
                return 1441;

            case "352":
                return 1473;

            case "354":
                return 1664;

            case "356":
                return 1869;

            case "358":
                return 1758;

            case "360":
                return 1784;

            // 5999 has four digits too; no value in this table goes above four digits.
            case "362":
                return 5999;

            case "363":
                return 297;

            case "364":
                return 1242;

            case "365":
                return 1264;

            case "366":
                return 1767;

            case "368":
                return 53;

            // "370" returns the 1809 also given by "330", so the result alone cannot tell which
            // key was passed.
            case "370":
                return 1809;

            case "372":
                return 509;

            case "374":
                return 1868;

            case "376":
                return 1649;

            case "400":
                return 994;

            case "401":
                return 7;

            case "402":
                return 975;

            // Three consecutive keys, "404", "405" and "406", all return 91.
            case "404":
                return 91;

            case "405":
                return 91;

            case "406":
                return 91;

            case "410":
                return 92;

            case "412":
                return 93;

            case "413":
                return 94;

            case "414":
                return 95;

            case "415":
                // "415" to "422" give 961 through 968 in step, a rare stretch where a value
                // follows from its neighbour.
                return 961;

            case "416":
                return 962;

            case "417":
                return 963;

            case "418":
                return 964;

            case "419":
                return 965;

            case "420":
                return 966;

            case "421":
                return 967;

            case "422":
                return 968;

            case "424":
                return 971;

            // "425" gives 970, below the 971 of "424", so values can fall where keys rise.
            case "425":
                return 970;

            case "426":
                return 973;

            case "427":
                return 974;

            case "428":
                return 976;

            case "429":
                return 977;

            // "430" and "431" repeat the 971 already given for "424", which is not next to them.
            case "430":
                return 971;

            case "431":
                return 971;

            case "432":
                return 98;

            case "434":
                return 998;

            case "436":
                return 992;

            case "437":
                return 996;

            case "438":
                return 993;

            // "440" and "441" share 81.
            case "440":
                return 81;

            case "441":
                return 81;

            case "450":
                return 82;

            case "452":
                return 84;

            case "454":
                return 852;

            case "455":
                return 853;

            case "456":
                return 855;

            case "457":
                return 856;

            // "460" and "461" likewise share 86.
            case "460":
                return 86;

            case "461":
                return 86;

            case "466":
                return 886;

            case "467":
                return 850;

            case "470":
                return 880;

            case "472":
                return 960;

            // "502" gives 60 and "505" gives 61; the keys between them, "503" and "504", are
            // absent and return -1.
            case "502":
                return 60;

            case "505":
                return 61;

            case "510":
                return 62;

            case "514":
                return 670;

            case "515":
                return 63;

            case "520":
                return 66;

            case "525":
                return 65;

            case "528":
                return 673;

            case "530":
                return 64;

            case "534":
                return 1670;

            case "535":
                return 1671;

            case "536":
                return 674;

            case "537":
                return 675;

            case "539":
                return 676;

            case "540":
                return 677;

            case "541":
                return 678;

            case "542":
                return 679;

            case "543":
                return 681;

            case "544":
                return 1684;

            case "545":
                return 686;

            case "546":
                return 687;

            case "547":
                return 689;

            case "548":
                return 682;

            case "549":
                return 685;

            case "550":
                return 691;

            case "551":
                return 692;

            case "552":
                return 680;

            case "555":
                return 683;

            // From here on, keys and values mostly rise together but without a fixed gap: "614"
            // gives 227 and "616" gives 229, yet "633" gives 248 rather than 246, so no entry can
            // be worked out from its neighbour.
            case "602":
                return 20;

            case "603":
                return 213;

            case "604":
                return 212;

            case "605":
                return 216;

            case "606":
                return 218;

            case "607":
                return 220;

            case "608":
                return 221;

            case "609":
                return 222;

            case "610":
                return 223;

            case "611":
                return 224;

            case "612":
                return 225;

            case "613":
                return 226;

            case "614":
                return 227;

            case "615":
                return 228;

            case "616":
                return 229;

            case "617":
                return 230;

            case "618":
                return 231;

            case "619":
                return 232;

            case "620":
                return 233;

            case "621":
                return 234;

            case "622":
                return 235;

            case "623":
                return 236;

            case "624":
                return 237;

            case "625":
                return 238;

            case "626":
                return 239;

            case "627":
                return 240;

            case "628":
                return 241;

            case "629":
                return 242;

            case "630":
                return 243;

            case "631":
                return 244;

            case "632":
                return 245;

            case "633":
                return 248;

            case "634":
                return 249;

            case "635":
                return 250;

            case "636":
                return 251;

            case "637":
                return 252;

            case "638":
                return 253;

            case "639":
                return 254;

            case "640":
                return 255;

            case "641":
                return 256;

            case "642":
                return 257;

            case "643":
                return 258;

            // "644" is absent, so it returns -1 even though "643" and "645" are listed.
            case "645":
                return 260;

            case "646":
                return 261;

            case "647":
                return 262;

            case "648":
                return 263;

            case "649":
                return 264;

            case "650":
                return 265;

            case "651":
                return 266;

            case "652":
                return 267;

            case "653":
                return 268;

            case "654":
                return 269;

            // "655" returns the two-digit 27, breaking the three-digit run around it; "656" is not
            // listed and gives -1.
            case "655":
                return 27;

            case "657":
                return 291;

            // "702" starts a stretch where keys rise by two and values by one, from 501 up to 507
            // at "714".
            case "702":
                return 501;

            case "704":
                return 502;

            case "706":
                return 503;

            case "708":
                return 504;

            case "710":
                return 505;

            case "712":
                return 506;

            case "714":
                return 507;

            // "716" returns 51, while its neighbours "712" and "714" return 506 and 507; the size
            // of a value does not follow its key.
            case "716":
                return 51;

            case "722":
                return 54;

            case "724":
                return 55;

            case "730":
                return 56;

            case "732":
                return 57;

            case "734":
                return 58;

            // Keys from "736" step by two and values mostly by one, from 591 to 598, but "746"
            // gives 597 and skips 596, which "340" returns.
            case "736":
                return 591;

            case "738":
                return 592;

            case "740":
                return 593;

            case "742":
                return 594;

            case "744":
                return 595;

            case "746":
                return 597;

            case "748":
                return 598;

            // "750" is the highest listed key; any higher code, such as "751", reaches default.
            case "750":
                return 500;

            // -1 cannot clash with a real entry, because every listed value is positive; callers
            // must test for it before use, or formatting would produce "+-1".
            default:
                return -1;
        }
    }
}
