/*
 * Defines every tag icon kind as a plain int constant on a class that cannot be instantiated. When
 * the class is initialized, it registers each constant's name and value with EnumBase under
 * TagIcon.class. The values run without gaps from 0 to 170, 171 constants in all. Each one is
 * registered exactly once, in the same order as it is declared. Callers pass and store the raw
 * int, so the number, not the field, identifies an icon. Adding, renaming or renumbering a
 * constant therefore needs a matching change to its addValue call.
 */
package com.aspose.note;

/**
 * No TagIcon object ever carries a value. The constants are static ints and the private
 * constructor keeps instances from being made, so the class serves only as a namespace and as the
 * key its definition is registered under.
 */
public final class TagIcon extends com.aspose.note.internal.system.EnumBase {
    /**
     * Zero means no icon at all. It is also the default of any int field or array slot that was
     * never assigned, so an unset icon variable reads as NoIcon.
     */
    public static final int NoIcon = 0;

    /**
     * Values 1 through 12 are check boxes in four shapes, each in green, yellow, blue order: plain
     * (1-3), star (4-6), exclamation (7-9) and right arrow (10-12). Within this block only, value
     * = 1 + 3 * shape + colour, with shape 0 to 3 and colour 0 green, 1 yellow, 2 blue. For
     * example, the blue exclamation box is 1 + 3 * 2 + 2 = 9.
     */
    public static final int GreenCheckBox = 1;

    public static final int YellowCheckBox = 2;

    public static final int BlueCheckBox = 3;

    /**
     * Star boxes repeat the green, yellow, blue order of the plain boxes, offset by three:
     * YellowStarCheckBox is YellowCheckBox + 3, that is 2 + 3 = 5.
     */
    public static final int GreenStarCheckBox = 4;

    public static final int YellowStarCheckBox = 5;

    public static final int BlueStarCheckBox = 6;

    public static final int GreenExclamationCheckBox = 7;

    public static final int YellowExclamationCheckBox = 8;

    public static final int BlueExclamationCheckBox = 9;

    /**
     * Last shape of the coloured check-box block; BlueRightArrowCheckBox at 12 closes it, and 13
     * begins icons that follow no colour pattern.
     */
    public static final int GreenRightArrowCheckBox = 10;

    public static final int YellowRightArrowCheckBox = 11;

    public static final int BlueRightArrowCheckBox = 12;

    /**
     * Values 13 to 27 are single icons with no colour series. BlueRightArrow at 16 stands apart
     * from the blue series that starts at 28, which has no right arrow of its own.
     */
    public static final int YellowStar = 13;

    public static final int BlueFollowUpFlag = 14;

    public static final int QuestionMark = 15;

    public static final int BlueRightArrow = 16;

    public static final int HighPriority = 17;

    public static final int ContactInformation = 18;

    public static final int Meeting = 19;

    public static final int TimeSensitive = 20;

    public static final int LightBulb = 21;

    public static final int Pushpin = 22;

    public static final int Home = 23;

    public static final int CommentBubble = 24;

    public static final int SmilingFace = 25;

    public static final int AwardRibbon = 26;

    public static final int YellowKey = 27;

    /**
     * Values 28 to 47 are the blue series of twenty icons. The green series (48-68) has twenty-one
     * and the yellow series (69-88) twenty, and their members differ. Green adds GreenRightArrow
     * and GreenSolidArrow; yellow has YellowRightArrow, no star, and ends with YellowX. So there
     * is no fixed offset between colours: BlueCheckMark is 35, GreenCheckMark 55, YellowCheckMark
     * 76, gaps of 20 and 21.
     */
    public static final int BlueCheckBox1 = 28;

    public static final int BlueCircle1 = 29;

    public static final int BlueCheckBox2 = 30;

    public static final int BlueCircle2 = 31;

    public static final int BlueCheckBox3 = 32;

    public static final int BlueCircle3 = 33;

    public static final int BlueEightPointStar = 34;

    public static final int BlueCheckMark = 35;

    public static final int BlueCircle = 36;

    public static final int BlueDownArrow = 37;

    public static final int BlueLeftArrow = 38;

    public static final int BlueSolidTarget = 39;

    public static final int BlueStar = 40;

    public static final int BlueSun = 41;

    public static final int BlueTarget = 42;

    public static final int BlueTriangle = 43;

    public static final int BlueUmbrella = 44;

    public static final int BlueUpArrow = 45;

    public static final int BlueXWithDots = 46;

    public static final int BlueXNo = 47;

    /**
     * Start of the green series. It keeps the blue order of numbered boxes and circles, 48 to 53,
     * then diverges at 59 and 60 where blue has BlueSolidTarget alone.
     */
    public static final int GreenCheckBox1 = 48;

    public static final int GreenCircle1 = 49;

    public static final int GreenCheckBox2 = 50;

    public static final int GreenCircle2 = 51;

    public static final int GreenCheckBox3 = 52;

    public static final int GreenCircle3 = 53;

    public static final int GreenEightPointStar = 54;

    public static final int GreenCheckMark = 55;

    public static final int GreenCircle = 56;

    public static final int GreenDownArrow = 57;

    public static final int GreenLeftArrow = 58;

    public static final int GreenRightArrow = 59;

    public static final int GreenSolidArrow = 60;

    public static final int GreenStar = 61;

    public static final int GreenSun = 62;

    public static final int GreenTarget = 63;

    public static final int GreenTriangle = 64;

    public static final int GreenUmbrella = 65;

    public static final int GreenUpArrow = 66;

    public static final int GreenXWithDots = 67;

    public static final int GreenXNo = 68;

    /**
     * Start of the yellow series, 69 to 88. Its numbered boxes and circles occupy 69 to 74,
     * matching the pattern of the two series before it.
     */
    public static final int YellowCheckBox1 = 69;

    public static final int YellowCircle1 = 70;

    public static final int YellowCheckBox2 = 71;

    public static final int YellowCircle2 = 72;

    public static final int YellowCheckBox3 = 73;

    public static final int YellowCircle3 = 74;

    public static final int YellowEightPointStar = 75;

    public static final int YellowCheckMark = 76;

    public static final int YellowCircle = 77;

    public static final int YellowDownArrow = 78;

    public static final int YellowLeftArrow = 79;

    public static final int YellowRightArrow = 80;

    public static final int YellowSolidTarget = 81;

    public static final int YellowSun = 82;

    public static final int YellowTarget = 83;

    public static final int YellowTriangle = 84;

    public static final int YellowUmbrella = 85;

    public static final int YellowUpArrow = 86;

    public static final int YellowXWithDots = 87;

    public static final int YellowX = 88;

    /**
     * Values 89 to 93 are five follow-up flag kinds with no colour in their names.
     */
    public static final int FollowUpTodayFlag = 89;

    public static final int FollowUpTomorrowFlag = 90;

    public static final int FollowUpThisWeekFlag = 91;

    public static final int FollowUpNextWeekFlag = 92;

    public static final int NoFollowUpDateFlag = 93;

    /**
     * Values 94 to 99 are person check boxes (blue, yellow, green) and then flag check boxes
     * (blue, red, green). Their colour order differs from the green, yellow, blue order of values
     * 1 to 12 and differs between these two triples as well.
     */
    public static final int BluePersonCheckBox = 94;

    public static final int YellowPersonCheckBox = 95;

    public static final int GreenPersonCheckBox = 96;

    public static final int BlueFlagCheckBox = 97;

    public static final int RedFlagCheckBox = 98;

    public static final int GreenFlagCheckBox = 99;

    /**
     * Values 100 to 105 are six coloured squares; this is the only block with orange and pink.
     */
    public static final int RedSquare = 100;

    public static final int YellowSquare = 101;

    public static final int BlueSquare = 102;

    public static final int GreenSquare = 103;

    public static final int OrangeSquare = 104;

    public static final int PinkSquare = 105;

    /**
     * Values 106 to 143 are thirty-eight pictograms with no colour in their names.
     */
    public static final int EMailMessage = 106;

    public static final int ClosedEnvelope = 107;

    public static final int OpenEnvelope = 108;

    public static final int MobilePhone = 109;

    public static final int TelephoneWithClock = 110;

    public static final int QuestionBalloon = 111;

    public static final int PaperClip = 112;

    public static final int FrowningFace = 113;

    public static final int InstantMessagingContactPerson = 114;

    public static final int PersonWithExclamationMark = 115;

    public static final int TwoPeople = 116;

    public static final int ReminderBell = 117;

    public static final int ContactPersonOnCard = 118;

    public static final int RoseOnStem = 119;

    public static final int CalendarDateWithClock = 120;

    public static final int MusicalNote = 121;

    public static final int MovieClip = 122;

    public static final int QuotationMark = 123;

    public static final int Globe = 124;

    public static final int HyperlinkGlobe = 125;

    public static final int Laptop = 126;

    public static final int Plane = 127;

    public static final int Car = 128;

    public static final int Binoculars = 129;

    public static final int PresentationSlide = 130;

    public static final int Padlock = 131;

    public static final int OpenBook = 132;

    public static final int NotebookWithClock = 133;

    public static final int BlankPaperWithLines = 134;

    public static final int Research = 135;

    public static final int Pen = 136;

    public static final int DollarSign = 137;

    public static final int CoinsWithWindowBackdrop = 138;

    public static final int ScheduledTask = 139;

    public static final int LightningBolt = 140;

    public static final int Cloud = 141;

    public static final int Heart = 142;

    public static final int Sunflower = 143;

    /**
     * Values 144 to 170 are twenty-seven Empty forms, and each name is an existing constant's name
     * plus the Empty suffix. They are ordered alphabetically by name rather than by their
     * counterparts' values, so no offset links the pairs: BlueCheckBox 3 pairs with 147,
     * GreenCheckBox 1 with 156, RedFlagCheckBox 98 with 162. Converting between the two forms has
     * to go by name or by an explicit table. Yellow has eight entries, one fewer than blue and
     * green, because there is no yellow flag check box.
     */
    public static final int BlueCheckBox1Empty = 144;

    public static final int BlueCheckBox2Empty = 145;

    public static final int BlueCheckBox3Empty = 146;

    public static final int BlueCheckBoxEmpty = 147;

    public static final int BlueExclamationCheckBoxEmpty = 148;

    public static final int BlueFlagCheckBoxEmpty = 149;

    public static final int BluePersonCheckBoxEmpty = 150;

    public static final int BlueRightArrowCheckBoxEmpty = 151;

    public static final int BlueStarCheckBoxEmpty = 152;

    public static final int GreenCheckBox1Empty = 153;

    public static final int GreenCheckBox2Empty = 154;

    public static final int GreenCheckBox3Empty = 155;

    public static final int GreenCheckBoxEmpty = 156;

    public static final int GreenExclamationCheckBoxEmpty = 157;

    public static final int GreenFlagCheckBoxEmpty = 158;

    public static final int GreenPersonCheckBoxEmpty = 159;

    public static final int GreenRightArrowCheckBoxEmpty = 160;

    public static final int GreenStarCheckBoxEmpty = 161;

    public static final int RedFlagCheckBoxEmpty = 162;

    public static final int YellowCheckBox1Empty = 163;

    public static final int YellowCheckBox2Empty = 164;

    public static final int YellowCheckBox3Empty = 165;

    public static final int YellowCheckBoxEmpty = 166;

    public static final int YellowExclamationCheckBoxEmpty = 167;

    public static final int YellowPersonCheckBoxEmpty = 168;

    public static final int YellowRightArrowCheckBoxEmpty = 169;

    /**
     * The highest value; the range is gapless up to here, so 171 is the next unused number.
     */
    public static final int YellowStarCheckBoxEmpty = 170;

    /**
     * Private and empty, so nothing outside the class can create a TagIcon; the class holds only
     * constants.
     */
    private TagIcon() {
    }

    static {
        // Reading a constant such as TagIcon.Home is a compile-time constant folded into the
        // caller and does not initialize this class. This block therefore runs once, only when
        // something else triggers initialization. The anonymous Definition subclass uses an
        // instance initializer, so all addValue calls run after Definition's own constructor and
        // before register receives the filled object.
        com.aspose.note.internal.system.EnumBase.register(new com.aspose.note.internal.system.EnumBase.Definition(TagIcon.class, Integer.class) {
            {
                // The string literal, not the field identifier, is what gets registered. Renaming
                // a field without editing its literal leaves the old name registered.
                addValue("NoIcon", NoIcon);
                addValue("GreenCheckBox", GreenCheckBox);
                addValue("YellowCheckBox", YellowCheckBox);
                addValue("BlueCheckBox", BlueCheckBox);
                addValue("GreenStarCheckBox", GreenStarCheckBox);
                addValue("YellowStarCheckBox", YellowStarCheckBox);
                addValue("BlueStarCheckBox", BlueStarCheckBox);
                addValue("GreenExclamationCheckBox", GreenExclamationCheckBox);
                addValue("YellowExclamationCheckBox", YellowExclamationCheckBox);
                addValue("BlueExclamationCheckBox", BlueExclamationCheckBox);
                addValue("GreenRightArrowCheckBox", GreenRightArrowCheckBox);
                addValue("YellowRightArrowCheckBox", YellowRightArrowCheckBox);
                addValue("BlueRightArrowCheckBox", BlueRightArrowCheckBox);
                addValue("YellowStar", YellowStar);
                addValue("BlueFollowUpFlag", BlueFollowUpFlag);
                addValue("QuestionMark", QuestionMark);
                addValue("BlueRightArrow", BlueRightArrow);
                addValue("HighPriority", HighPriority);
                addValue("ContactInformation", ContactInformation);
                addValue("Meeting", Meeting);
                addValue("TimeSensitive", TimeSensitive);
                addValue("LightBulb", LightBulb);
                addValue("Pushpin", Pushpin);
                addValue("Home", Home);
                addValue("CommentBubble", CommentBubble);
                addValue("SmilingFace", SmilingFace);
                addValue("AwardRibbon", AwardRibbon);
                addValue("YellowKey", YellowKey);
                addValue("BlueCheckBox1", BlueCheckBox1);
                addValue("BlueCircle1", BlueCircle1);
                addValue("BlueCheckBox2", BlueCheckBox2);
                addValue("BlueCircle2", BlueCircle2);
                addValue("BlueCheckBox3", BlueCheckBox3);
                addValue("BlueCircle3", BlueCircle3);
                addValue("BlueEightPointStar", BlueEightPointStar);
                addValue("BlueCheckMark", BlueCheckMark);
                addValue("BlueCircle", BlueCircle);
                addValue("BlueDownArrow", BlueDownArrow);
                addValue("BlueLeftArrow", BlueLeftArrow);
                addValue("BlueSolidTarget", BlueSolidTarget);
                addValue("BlueStar", BlueStar);
                addValue("BlueSun", BlueSun);
                addValue("BlueTarget", BlueTarget);
                addValue("BlueTriangle", BlueTriangle);
                addValue("BlueUmbrella", BlueUmbrella);
                addValue("BlueUpArrow", BlueUpArrow);
                addValue("BlueXWithDots", BlueXWithDots);
                addValue("BlueXNo", BlueXNo);
                addValue("GreenCheckBox1", GreenCheckBox1);
                addValue("GreenCircle1", GreenCircle1);
                addValue("GreenCheckBox2", GreenCheckBox2);
                addValue("GreenCircle2", GreenCircle2);
                addValue("GreenCheckBox3", GreenCheckBox3);
                addValue("GreenCircle3", GreenCircle3);
                addValue("GreenEightPointStar", GreenEightPointStar);
                addValue("GreenCheckMark", GreenCheckMark);
                addValue("GreenCircle", GreenCircle);
                addValue("GreenDownArrow", GreenDownArrow);
                addValue("GreenLeftArrow", GreenLeftArrow);
                addValue("GreenRightArrow", GreenRightArrow);
                addValue("GreenSolidArrow", GreenSolidArrow);
                addValue("GreenStar", GreenStar);
                addValue("GreenSun", GreenSun);
                addValue("GreenTarget", GreenTarget);
                addValue("GreenTriangle", GreenTriangle);
                addValue("GreenUmbrella", GreenUmbrella);
                addValue("GreenUpArrow", GreenUpArrow);
                addValue("GreenXWithDots", GreenXWithDots);
                addValue("GreenXNo", GreenXNo);
                addValue("YellowCheckBox1", YellowCheckBox1);
                addValue("YellowCircle1", YellowCircle1);
                addValue("YellowCheckBox2", YellowCheckBox2);
                addValue("YellowCircle2", YellowCircle2);
                addValue("YellowCheckBox3", YellowCheckBox3);
                addValue("YellowCircle3", YellowCircle3);
                addValue("YellowEightPointStar", YellowEightPointStar);
                addValue("YellowCheckMark", YellowCheckMark);
                addValue("YellowCircle", YellowCircle);
                addValue("YellowDownArrow", YellowDownArrow);
                addValue("YellowLeftArrow", YellowLeftArrow);
                addValue("YellowRightArrow", YellowRightArrow);
                addValue("YellowSolidTarget", YellowSolidTarget);
                addValue("YellowSun", YellowSun);
                addValue("YellowTarget", YellowTarget);
                addValue("YellowTriangle", YellowTriangle);
                addValue("YellowUmbrella", YellowUmbrella);
                addValue("YellowUpArrow", YellowUpArrow);
                addValue("YellowXWithDots", YellowXWithDots);
                addValue("YellowX", YellowX);
                addValue("FollowUpTodayFlag", FollowUpTodayFlag);
                addValue("FollowUpTomorrowFlag", FollowUpTomorrowFlag);
                addValue("FollowUpThisWeekFlag", FollowUpThisWeekFlag);
                addValue("FollowUpNextWeekFlag", FollowUpNextWeekFlag);
                addValue("NoFollowUpDateFlag", NoFollowUpDateFlag);
                addValue("BluePersonCheckBox", BluePersonCheckBox);
                addValue("YellowPersonCheckBox", YellowPersonCheckBox);
                addValue("GreenPersonCheckBox", GreenPersonCheckBox);
                addValue("BlueFlagCheckBox", BlueFlagCheckBox);
                addValue("RedFlagCheckBox", RedFlagCheckBox);
                addValue("GreenFlagCheckBox", GreenFlagCheckBox);
                addValue("RedSquare", RedSquare);
                addValue("YellowSquare", YellowSquare);
                addValue("BlueSquare", BlueSquare);
                addValue("GreenSquare", GreenSquare);
                addValue("OrangeSquare", OrangeSquare);
                addValue("PinkSquare", PinkSquare);
                addValue("EMailMessage", EMailMessage);
                addValue("ClosedEnvelope", ClosedEnvelope);
                addValue("OpenEnvelope", OpenEnvelope);
                addValue("MobilePhone", MobilePhone);
                addValue("TelephoneWithClock", TelephoneWithClock);
                addValue("QuestionBalloon", QuestionBalloon);
                addValue("PaperClip", PaperClip);
                addValue("FrowningFace", FrowningFace);
                addValue("InstantMessagingContactPerson", InstantMessagingContactPerson);
                addValue("PersonWithExclamationMark", PersonWithExclamationMark);
                addValue("TwoPeople", TwoPeople);
                addValue("ReminderBell", ReminderBell);
                addValue("ContactPersonOnCard", ContactPersonOnCard);
                addValue("RoseOnStem", RoseOnStem);
                addValue("CalendarDateWithClock", CalendarDateWithClock);
                addValue("MusicalNote", MusicalNote);
                addValue("MovieClip", MovieClip);
                addValue("QuotationMark", QuotationMark);
                addValue("Globe", Globe);
                addValue("HyperlinkGlobe", HyperlinkGlobe);
                addValue("Laptop", Laptop);
                addValue("Plane", Plane);
                addValue("Car", Car);
                addValue("Binoculars", Binoculars);
                addValue("PresentationSlide", PresentationSlide);
                addValue("Padlock", Padlock);
                addValue("OpenBook", OpenBook);
                addValue("NotebookWithClock", NotebookWithClock);
                addValue("BlankPaperWithLines", BlankPaperWithLines);
                addValue("Research", Research);
                addValue("Pen", Pen);
                addValue("DollarSign", DollarSign);
                addValue("CoinsWithWindowBackdrop", CoinsWithWindowBackdrop);
                addValue("ScheduledTask", ScheduledTask);
                addValue("LightningBolt", LightningBolt);
                addValue("Cloud", Cloud);
                addValue("Heart", Heart);
                addValue("Sunflower", Sunflower);
                // The Empty forms are registered in declaration order, 144 upward, like every line
                // above.
                addValue("BlueCheckBox1Empty", BlueCheckBox1Empty);
                addValue("BlueCheckBox2Empty", BlueCheckBox2Empty);
                addValue("BlueCheckBox3Empty", BlueCheckBox3Empty);
                addValue("BlueCheckBoxEmpty", BlueCheckBoxEmpty);
                addValue("BlueExclamationCheckBoxEmpty", BlueExclamationCheckBoxEmpty);
                addValue("BlueFlagCheckBoxEmpty", BlueFlagCheckBoxEmpty);
                addValue("BluePersonCheckBoxEmpty", BluePersonCheckBoxEmpty);
                addValue("BlueRightArrowCheckBoxEmpty", BlueRightArrowCheckBoxEmpty);
                addValue("BlueStarCheckBoxEmpty", BlueStarCheckBoxEmpty);
                addValue("GreenCheckBox1Empty", GreenCheckBox1Empty);
                addValue("GreenCheckBox2Empty", GreenCheckBox2Empty);
                addValue("GreenCheckBox3Empty", GreenCheckBox3Empty);
                addValue("GreenCheckBoxEmpty", GreenCheckBoxEmpty);
                addValue("GreenExclamationCheckBoxEmpty", GreenExclamationCheckBoxEmpty);
                addValue("GreenFlagCheckBoxEmpty", GreenFlagCheckBoxEmpty);
                addValue("GreenPersonCheckBoxEmpty", GreenPersonCheckBoxEmpty);
                addValue("GreenRightArrowCheckBoxEmpty", GreenRightArrowCheckBoxEmpty);
                addValue("GreenStarCheckBoxEmpty", GreenStarCheckBoxEmpty);
                addValue("RedFlagCheckBoxEmpty", RedFlagCheckBoxEmpty);
                addValue("YellowCheckBox1Empty", YellowCheckBox1Empty);
                addValue("YellowCheckBox2Empty", YellowCheckBox2Empty);
                addValue("YellowCheckBox3Empty", YellowCheckBox3Empty);
                addValue("YellowCheckBoxEmpty", YellowCheckBoxEmpty);
                addValue("YellowExclamationCheckBoxEmpty", YellowExclamationCheckBoxEmpty);
                addValue("YellowPersonCheckBoxEmpty", YellowPersonCheckBoxEmpty);
                addValue("YellowRightArrowCheckBoxEmpty", YellowRightArrowCheckBoxEmpty);
                // Final registration. A constant declared without a line in this block exists as
                // an int but is absent from the registered definition.
                addValue("YellowStarCheckBoxEmpty", YellowStarCheckBoxEmpty);
            }
        });
    }
}
