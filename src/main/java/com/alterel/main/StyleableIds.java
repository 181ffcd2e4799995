/*
 * Holds eighty fixed tables of int values, each a public static final array, with no methods to
 * read or change them. Every array lists its values in strictly ascending order, so its
 * eight-digit values always come before its ten-digit ones and no array repeats a value; this also
 * lets java.util.Arrays.binarySearch work on any of them. Many values appear in more than one
 * array, but each array is a separate object, so changing one leaves the others as they are. The
 * final modifier fixes only the reference: code with access can still overwrite an element, and
 * every reader of that field then sees the change. The arrays are built once, when the class is
 * initialized.
 */
package com.alterel.main;

/**
 * Has no instance state or methods, so the tables are read directly as StyleableIds.attrSet01 and
 * so on.
 */
public final class StyleableIds {
    /**
     * Twenty-nine ten-digit values. 2130968722 to 2130968727, 2130968912, 2130968949, 2130969025
     * and 2130969088 also appear in attrSet75, and 2130968655, 2130968657, 2130968806, 2130969028
     * and 2130969098 also appear in attrSet05. Because an element's index follows from the
     * ascending order, inserting a value here shifts the index of every later value by one.
     */
    public static final int[] attrSet01 = new int[]{
        2130968655,
        2130968657,
        2130968658,
        2130968722,
        2130968723,
        2130968724,
        2130968725,
        2130968726,
        2130968727,
        2130968740,
        2130968756,
        2130968757,
        2130968770,
        2130968806,
        2130968807,
        2130968811,
        2130968812,
        2130968814,
        2130968822,
        2130968830,
        2130968912,
        2130968929,
        2130968949,
        2130968953,
        2130968954,
        2130969025,
        2130969028,
        2130969088,
        2130969098
    };
    /**
     * One value, so 0 is the only valid index; the same value also opens attrSet36 and attrSet50.
     */
    public static final int[] attrSet02 = new int[]{
        16842931
    };
    /**
     * One value, 16843071, which also appears among the eight-digit entries of attrSet32 and
     * attrSet34.
     */
    public static final int[] attrSet03 = new int[]{
        16843071
    };
    /**
     * Empty: its length is 0, so any index read throws ArrayIndexOutOfBoundsException and a loop
     * over it runs zero times; code that reads element 0 must check the length first.
     */
    public static final int[] attrSet04 = new int[]{
    };
    /**
     * Six values, each also present in attrSet01 except 2130968700.
     */
    public static final int[] attrSet05 = new int[]{
        2130968655,
        2130968657,
        2130968700,
        2130968806,
        2130969028,
        2130969098
    };
    public static final int[] attrSet06 = new int[]{
        2130968774,
        2130968823
    };
    /**
     * Three consecutive values, so element i equals 2130968622 + i; index 2 holds 2130968624.
     */
    public static final int[] attrSet07 = new int[]{
        2130968622,
        2130968623,
        2130968624
    };
    /**
     * The ascending order puts the single eight-digit value at index 0, and the seven ten-digit
     * values follow from index 1.
     */
    public static final int[] attrSet08 = new int[]{
        16842994,
        2130968683,
        2130968684,
        2130968903,
        2130968904,
        2130968926,
        2130969003,
        2130969005
    };
    public static final int[] attrSet09 = new int[]{
        2130968716,
        2130968813,
        2130968827,
        2130968930,
        2130969022,
        2130969109
    };
    /**
     * Thirteen consecutive values, so element i is 2130968636 + i; for example, index 12, the
     * last, holds 2130968648.
     */
    public static final int[] attrSet10 = new int[]{
        2130968636,
        2130968637,
        2130968638,
        2130968639,
        2130968640,
        2130968641,
        2130968642,
        2130968643,
        2130968644,
        2130968645,
        2130968646,
        2130968647,
        2130968648
    };
    /**
     * Three eight-digit values at indices 0 to 2, then two ten-digit ones; 2130968770 at index 3
     * also appears in attrSet01, attrSet22, attrSet42, attrSet56 and attrSet67.
     */
    public static final int[] attrSet11 = new int[]{
        16842964,
        16843919,
        16844096,
        2130968770,
        2130968775
    };
    public static final int[] attrSet12 = new int[]{
        2130969018,
        2130969019
    };
    public static final int[] attrSet13 = new int[]{
        2130968894,
        2130968895
    };
    public static final int[] attrSet14 = new int[]{
        16843033,
        2130969015,
        2130969086,
        2130969087
    };
    /**
     * Same shape as attrSet14, one eight-digit value followed by three ten-digit ones; 16843074
     * also appears in attrSet70.
     */
    public static final int[] attrSet15 = new int[]{
        16843074,
        2130969082,
        2130969083,
        2130969084
    };

    /**
     * Seven eight-digit values only; its first value, 16842804, also opens attrSet17.
     */
    public static final int[] attrSet16 = new int[]{
        16842804,
        16843117,
        16843118,
        16843119,
        16843120,
        16843666,
        16843667
    };
    /**
     * Its last two values, 2130968791 and 2130969058, are also the last two values of attrSet73.
     */
    public static final int[] attrSet17 = new int[]{
        16842804,
        2130968650,
        2130968651,
        2130968652,
        2130968653,
        2130968654,
        2130968791,
        2130969058
    };
    /**
     * The largest table here, with 120 values: two eight-digit values at indices 0 and 1, then 118
     * ten-digit ones. Runs such as 2130968588 to 2130968600 are broken by gaps (2130968601 is
     * absent here but appears in attrSet54), so an index cannot be found by subtracting from a
     * value; search or scan instead.
     */
    public static final int[] attrSet18 = new int[]{
        16842839,
        16842926,
        2130968588,
        2130968589,
        2130968590,
        2130968591,
        2130968592,
        2130968593,
        2130968594,
        2130968595,
        2130968596,
        2130968597,
        2130968598,
        2130968599,
        2130968600,
        2130968602,
        2130968603,
        2130968604,
        2130968605,
        2130968606,
        2130968607,
        2130968608,
        2130968609,
        2130968610,
        2130968611,
        2130968612,
        2130968613,
        2130968614,
        2130968615,
        2130968616,
        2130968617,
        2130968618,
        2130968621,
        2130968625,
        2130968626,
        2130968627,
        2130968628,
        2130968649,
        2130968674,
        2130968677,
        2130968678,
        2130968679,
        2130968680,
        2130968681,
        2130968685,
        2130968686,
        2130968690,
        2130968691,
        2130968706,
        2130968707,
        2130968708,
        2130968709,
        2130968710,
        2130968711,
        2130968712,
        2130968713,
        2130968714,
        2130968715,
        2130968729,
        2130968754,
        2130968755,
        2130968758,
        2130968760,
        2130968765,
        2130968766,
        2130968767,
        2130968768,
        2130968769,
        2130968811,
        2130968818,
        2130968901,
        2130968902,
        2130968905,
        2130968906,
        2130968907,
        2130968908,
        2130968909,
        2130968910,
        2130968911,
        2130968937,
        2130968938,
        2130968939,
        2130968948,
        2130968950,
        2130968960,
        2130968961,
        2130968962,
        2130968963,
        2130968994,
        2130968995,
        2130968996,
        2130968997,
        2130969010,
        2130969011,
        2130969036,
        2130969059,
        2130969060,
        2130969061,
        2130969062,
        2130969063,
        2130969064,
        2130969065,
        2130969066,
        2130969069,
        2130969071,
        2130969100,
        2130969101,
        2130969102,
        2130969103,
        2130969110,
        2130969116,
        2130969117,
        2130969118,
        2130969119,
        2130969120,
        2130969121,
        2130969122,
        2130969123,
        2130969124,
        2130969125
    };
    public static final int[] attrSet19 = new int[]{
        2130968819,
        2130968820,
        2130969057,
        2130969067,
        2130969072,
        2130969073,
        2130969076
    };
    public static final int[] attrSet20 = new int[]{
        2130968633,
        2130968748,
        2130968749,
        2130968751,
        2130968821,
        2130968829,
        2130969030,
        2130969031,
        2130969032,
        2130969034
    };
    public static final int[] attrSet21 = new int[]{
        2130968896,
        2130968897,
        2130968898,
        2130968899,
        2130968900,
        2130968923,
        2130968924,
        2130969068,
        2130969085
    };
    /**
     * All five values also appear in attrSet56, in the same relative order, since both arrays are
     * ascending.
     */
    public static final int[] attrSet22 = new int[]{
        2130968770,
        2130968826,
        2130968828,
        2130968832,
        2130968922
    };
    public static final int[] attrSet23 = new int[]{
        2130968665,
        2130968667,
        2130968668
    };
    public static final int[] attrSet24 = new int[]{
        2130968629
    };
    /**
     * Seven consecutive values, so element i is 2130968692 + i and index 6 holds 2130968698.
     */
    public static final int[] attrSet25 = new int[]{
        2130968692,
        2130968693,
        2130968694,
        2130968695,
        2130968696,
        2130968697,
        2130968698
    };

    public static final int[] attrSet26 = new int[]{
        2130968761,
        2130968762,
        2130968965,
        2130968966,
        2130968967,
        2130968998,
        2130969001,
        2130969054,
        2130969055,
        2130969056,
        2130969074,
        2130969075
    };
    /**
     * Opens with ten consecutive values, 2130968576 to 2130968585, at indices 0 to 9, then six
     * scattered ones from index 10.
     */
    public static final int[] attrSet27 = new int[]{
        2130968576,
        2130968577,
        2130968578,
        2130968579,
        2130968580,
        2130968581,
        2130968582,
        2130968583,
        2130968584,
        2130968585,
        2130968670,
        2130968671,
        2130968747,
        2130968955,
        2130969006,
        2130969007
    };
    /**
     * Sixteen values; its 2130969088 is also found in attrSet01 and attrSet75.
     */
    public static final int[] attrSet28 = new int[]{
        2130968703,
        2130968704,
        2130968728,
        2130968776,
        2130968777,
        2130968778,
        2130968779,
        2130968780,
        2130968781,
        2130968782,
        2130968990,
        2130968991,
        2130969021,
        2130969088,
        2130969089,
        2130969099
    };
    public static final int[] attrSet29 = new int[]{
        2130968839,
        2130968840
    };
    /**
     * Its middle value, 16843551, also appears in attrSet34.
     */
    public static final int[] attrSet30 = new int[]{
        16843173,
        16843551,
        2130968630
    };
    public static final int[] attrSet31 = new int[]{
        16843015,
        2130968687,
        2130968688
    };
    /**
     * Sixty values: five eight-digit ones at indices 0 to 4, then fifty-five ten-digit ones. The
     * run 2130968841 to 2130968890 skips 2130968882, which appears in attrSet36; attrSet34 repeats
     * this run with the same gap.
     */
    public static final int[] attrSet32 = new int[]{
        16842948,
        16843039,
        16843040,
        16843071,
        16843072,
        2130968662,
        2130968663,
        2130968689,
        2130968718,
        2130968719,
        2130968841,
        2130968842,
        2130968843,
        2130968844,
        2130968845,
        2130968846,
        2130968847,
        2130968848,
        2130968849,
        2130968850,
        2130968851,
        2130968852,
        2130968853,
        2130968854,
        2130968855,
        2130968856,
        2130968857,
        2130968858,
        2130968859,
        2130968860,
        2130968861,
        2130968862,
        2130968863,
        2130968864,
        2130968865,
        2130968866,
        2130968867,
        2130968868,
        2130968869,
        2130968870,
        2130968871,
        2130968872,
        2130968873,
        2130968874,
        2130968875,
        2130968876,
        2130968877,
        2130968878,
        2130968879,
        2130968880,
        2130968881,
        2130968883,
        2130968884,
        2130968885,
        2130968886,
        2130968887,
        2130968888,
        2130968889,
        2130968890,
        2130968893
    };
    public static final int[] attrSet33 = new int[]{
        2130968720,
        2130968771
    };
    /**
     * Eighty values: twenty-seven eight-digit ones first, then fifty-three ten-digit ones. Its
     * ten-digit part matches that of attrSet32 except that it lacks 2130968718 and 2130968893, so
     * equal indices in the two arrays do not hold equal values.
     */
    public static final int[] attrSet34 = new int[]{
        16842948,
        16842960,
        16842972,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843701,
        16843702,
        16843770,
        16843840,
        2130968662,
        2130968663,
        2130968689,
        2130968719,
        2130968841,
        2130968842,
        2130968843,
        2130968844,
        2130968845,
        2130968846,
        2130968847,
        2130968848,
        2130968849,
        2130968850,
        2130968851,
        2130968852,
        2130968853,
        2130968854,
        2130968855,
        2130968856,
        2130968857,
        2130968858,
        2130968859,
        2130968860,
        2130968861,
        2130968862,
        2130968863,
        2130968864,
        2130968865,
        2130968866,
        2130968867,
        2130968868,
        2130968869,
        2130968870,
        2130968871,
        2130968872,
        2130968873,
        2130968874,
        2130968875,
        2130968876,
        2130968877,
        2130968878,
        2130968879,
        2130968880,
        2130968881,
        2130968883,
        2130968884,
        2130968885,
        2130968886,
        2130968887,
        2130968888,
        2130968889,
        2130968890
    };
    public static final int[] attrSet35 = new int[]{
        2130968833,
        2130969020
    };
    /**
     * The one eight-digit value sits at index 0; 2130968882 at index 4 is the value missing from
     * the runs in attrSet32 and attrSet34.
     */
    public static final int[] attrSet36 = new int[]{
        16842931,
        2130968836,
        2130968837,
        2130968838,
        2130968882,
        2130968891,
        2130968892
    };
    /**
     * Five consecutive values, so element i is 2130968731 + i.
     */
    public static final int[] attrSet37 = new int[]{
        2130968731,
        2130968732,
        2130968733,
        2130968734,
        2130968735
    };
    public static final int[] attrSet38 = new int[]{
        2130968656,
        2130968945,
        2130968946,
        2130968981,
        2130968985,
        2130968986
    };
    /**
     * Six consecutive values, so element i is 2130968741 + i and index 5 holds 2130968746.
     */
    public static final int[] attrSet39 = new int[]{
        2130968741,
        2130968742,
        2130968743,
        2130968744,
        2130968745,
        2130968746
    };
    public static final int[] attrSet40 = new int[]{
        2130968675,
        2130968676,
        2130969070
    };
    public static final int[] attrSet41 = new int[]{
        2130968634,
        2130968635,
        2130968661,
        2130968705,
        2130968763,
        2130968802,
        2130969009,
        2130969078
    };
    /**
     * Shares 2130968659 and 2130968660 with attrSet77, where they follow a single eight-digit
     * value instead of opening the array.
     */
    public static final int[] attrSet42 = new int[]{
        2130968659,
        2130968660,
        2130968673,
        2130968770,
        2130968783,
        2130968784,
        2130968952,
        2130968968,
        2130969108
    };
    public static final int[] attrSet43 = new int[]{
        2130968664
    };
    /**
     * Six consecutive values, so element i is 2130968792 + i.
     */
    public static final int[] attrSet44 = new int[]{
        2130968792,
        2130968793,
        2130968794,
        2130968795,
        2130968796,
        2130968797
    };
    /**
     * Three eight-digit values at indices 0 to 2, then three ten-digit ones at 3 to 5.
     */
    public static final int[] attrSet45 = new int[]{
        16844082,
        16844083,
        16844095,
        2130968790,
        2130968798,
        2130968799
    };
    public static final int[] attrSet46 = new int[]{
        16843017,
        16843264,
        2130968800
    };
    public static final int[] attrSet47 = new int[]{
        2130968803
    };
    /**
     * One value, 16842948, which also opens attrSet32, attrSet34 and attrSet60 and is the second
     * value of attrSet49.
     */
    public static final int[] attrSet48 = new int[]{
        16842948
    };
    public static final int[] attrSet49 = new int[]{
        16842927,
        16842948,
        16843046,
        16843047,
        16843048,
        2130968757,
        2130968759,
        2130968920,
        2130969000
    };
    public static final int[] attrSet50 = new int[]{
        16842931,
        16842996,
        16842997,
        16843137
    };
    public static final int[] attrSet51 = new int[]{
        16843436,
        16843437
    };
    public static final int[] attrSet52 = new int[]{
        2130968914,
        2130968915,
        2130968916
    };
    /**
     * Only eight-digit values; all but the last, 16843232, also appear in attrSet54.
     */
    public static final int[] attrSet53 = new int[]{
        16842766,
        16842960,
        16843156,
        16843230,
        16843231,
        16843232
    };
    /**
     * Twenty-three values: thirteen eight-digit ones at indices 0 to 12, then ten ten-digit ones
     * from index 13.
     */
    public static final int[] attrSet54 = new int[]{
        16842754,
        16842766,
        16842960,
        16843014,
        16843156,
        16843230,
        16843231,
        16843233,
        16843234,
        16843235,
        16843236,
        16843237,
        16843375,
        2130968601,
        2130968619,
        2130968620,
        2130968631,
        2130968721,
        2130968815,
        2130968816,
        2130968931,
        2130968999,
        2130969104
    };
    public static final int[] attrSet55 = new int[]{
        16842926,
        16843052,
        16843053,
        16843054,
        16843055,
        16843056,
        16843057,
        2130968951,
        2130969023
    };
    /**
     * Ten values, three eight-digit then seven ten-digit, and it contains every value of
     * attrSet22.
     */
    public static final int[] attrSet56 = new int[]{
        16842964,
        16842973,
        16843039,
        2130968770,
        2130968805,
        2130968826,
        2130968828,
        2130968831,
        2130968832,
        2130968922
    };
    public static final int[] attrSet57 = new int[]{
        16843126,
        16843465,
        2130968932
    };
    public static final int[] attrSet58 = new int[]{
        2130969017
    };
    public static final int[] attrSet59 = new int[]{
        2130968933,
        2130968936
    };
    public static final int[] attrSet60 = new int[]{
        16842948,
        16842993,
        2130968785,
        2130968786,
        2130968787,
        2130968788,
        2130968789,
        2130968835,
        2130968964,
        2130969008,
        2130969016
    };
    public static final int[] attrSet61 = new int[]{
        2130968982,
        2130968989
    };
    public static final int[] attrSet62 = new int[]{
        2130968983,
        2130968984,
        2130968987,
        2130968988
    };
    /**
     * One eight-digit value at index 0, then twelve consecutive values, so index k from 1 to 12
     * holds 2130968968 + k; index 12 holds 2130968980.
     */
    public static final int[] attrSet63 = new int[]{
        16843037,
        2130968969,
        2130968970,
        2130968971,
        2130968972,
        2130968973,
        2130968974,
        2130968975,
        2130968976,
        2130968977,
        2130968978,
        2130968979,
        2130968980
    };
    public static final int[] attrSet64 = new int[]{
        2130968824
    };
    public static final int[] attrSet65 = new int[]{
        2130968666
    };
    public static final int[] attrSet66 = new int[]{
        16842970,
        16843039,
        16843296,
        16843364,
        2130968699,
        2130968717,
        2130968750,
        2130968804,
        2130968817,
        2130968834,
        2130968958,
        2130968959,
        2130968992,
        2130968993,
        2130969024,
        2130969029,
        2130969111
    };
    public static final int[] attrSet67 = new int[]{
        16843039,
        2130968770,
        2130968917
    };
    /**
     * Four eight-digit values, then 2130968949, which attrSet01 and attrSet75 also hold.
     */
    public static final int[] attrSet68 = new int[]{
        16842930,
        16843126,
        16843131,
        16843362,
        2130968949
    };
    public static final int[] attrSet69 = new int[]{
        2130969013,
        2130969014
    };
    public static final int[] attrSet70 = new int[]{
        16843044,
        16843045,
        16843074,
        2130969002,
        2130969012,
        2130969033,
        2130969035,
        2130969037,
        2130969079,
        2130969080,
        2130969081,
        2130969105,
        2130969106,
        2130969107
    };
    public static final int[] attrSet71 = new int[]{
        16842754,
        16842994,
        16843087
    };
    /**
     * Sixteen consecutive values, so element i is 2130969038 + i, ending with 2130969053 at index
     * 15.
     */
    public static final int[] attrSet72 = new int[]{
        2130969038,
        2130969039,
        2130969040,
        2130969041,
        2130969042,
        2130969043,
        2130969044,
        2130969045,
        2130969046,
        2130969047,
        2130969048,
        2130969049,
        2130969050,
        2130969051,
        2130969052,
        2130969053
    };
    /**
     * Eleven eight-digit values at indices 0 to 10, then 2130968791 and 2130969058 at indices 11
     * and 12.
     */
    public static final int[] attrSet73 = new int[]{
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        2130968791,
        2130969058
    };
    public static final int[] attrSet74 = new int[]{
        16842906,
        16843088,
        2130968736,
        2130968737,
        2130968738,
        2130968739,
        2130968772,
        2130968773,
        2130968808,
        2130968809,
        2130968810,
        2130968940,
        2130968941,
        2130968942,
        2130968943,
        2130968944
    };
    /**
     * Twenty-nine values, the same count as attrSet01 but not the same contents: two eight-digit
     * values come first, and it holds values attrSet01 lacks, such as 2130968682 and 2130969090 to
     * 2130969097.
     */
    public static final int[] attrSet75 = new int[]{
        16842927,
        16843072,
        2130968682,
        2130968701,
        2130968702,
        2130968722,
        2130968723,
        2130968724,
        2130968725,
        2130968726,
        2130968727,
        2130968912,
        2130968913,
        2130968918,
        2130968927,
        2130968928,
        2130968949,
        2130969025,
        2130969026,
        2130969027,
        2130969088,
        2130969090,
        2130969091,
        2130969092,
        2130969093,
        2130969094,
        2130969095,
        2130969096,
        2130969097
    };
    /**
     * Starts with 16842752, the smallest value in any of these tables.
     */
    public static final int[] attrSet76 = new int[]{
        16842752,
        16842970,
        2130968934,
        2130968935,
        2130969077
    };
    public static final int[] attrSet77 = new int[]{
        16842964,
        2130968659,
        2130968660
    };
    public static final int[] attrSet78 = new int[]{
        16842960,
        16842994,
        16842995
    };
    public static final int[] attrSet79 = new int[]{
        2130968632,
        2130968669,
        2130968672,
        2130968752,
        2130968753,
        2130968801,
        2130968921,
        2130968947,
        2130968956,
        2130968957,
        2130969004,
        2130969112,
        2130969113,
        2130969114,
        2130969115
    };
    /**
     * The last table: four ten-digit values, of which 2130968586 and 2130968587 are adjacent and
     * the other two are not.
     */
    public static final int[] attrSet80 = new int[]{
        2130968586,
        2130968587,
        2130968919,
        2130968925
    };
}
