/*
 * Builds a MusicXmlData object from a MusicXML stream, one SAX callback at a time. startElement
 * opens a flat string map for each element whose name is a lowercase MusicXmlElementType name.
 * Attributes of nested tags and the text of child tags are merged into that map, keyed by tag or
 * attribute name. endElement turns the finished map into attributes, direction, print or note
 * data. Notes are collected in notations until their measure closes, and then move into
 * measureList. Widths of closed measures are summed to place each note horizontally across the
 * whole score.
 */
package app.musicxml

import android.util.Log
import com.peldanex.basemodule.base.BaseApplication
import com.peldanex.musicxmlmodule.ModuleResources
import com.peldanex.musicxmlmodule.musicXML.data.BeamTypeEnum
import com.peldanex.musicxmlmodule.musicXML.data.MusicXmlData
import com.peldanex.musicxmlmodule.musicXML.data.MusicalNotationData
import com.peldanex.musicxmlmodule.musicXML.data.StemTypeEnum
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler
import java.util.Locale

class MusicXmlHandler : DefaultHandler() {

    /**
     * startDocument does not reset this object, notations or measureAttributeList, so parsing a
     * second document with the same handler adds to the earlier results.
     */
    private var musicXmlData = MusicXmlData()

    /**
     * Set by a note whose direction value is "forward" and cleared by one whose value is
     * "backward".
     */
    var inChordGroup: Boolean = false
    /**
     * Notes of the measure that is currently open. The measure's end copies them into its
     * MeasureList and then empties this list.
     */
    var notations = arrayListOf<MusicalNotationData>()
    /**
     * One copy of each closed measure's attributes, in closing order. Their widths give the
     * horizontal offset of notes in later measures.
     */
    private var measureAttributeList =arrayListOf<HashMap<String,String>>()
    /**
     * Each closed tracked element adds one single-entry map keyed by its tag name, in closing
     * order. It stays null until startDocument, so any element before that would throw.
     */
    private var repeatStack: ArrayList<HashMap<String, HashMap<String, String>?>>? = null

    /**
     * Holds only a blank entry until startDocument fills it. Only tags in this list open a new
     * currentAttributes map.
     */
    private var elementNames: List<String> = listOf("")
    /**
     * Map of the innermost open tracked element. It is null between tracked elements, so
     * attributes and text found there are not kept.
     */
    private var currentAttributes: HashMap<String, String>? = null



    /**
     * Kept apart from currentAttributes because each tracked child of a measure, such as a note,
     * replaces that map and sets it to null at its end.
     */
    private var measureAttributes: HashMap<String, String>? = null

    /**
     * Name of the most recently started element. The first characters call after it sets this back
     * to null.
     */
    private var currentTag: String? = null

    private var currentText: String? = null

    fun getMusicXmlData(): MusicXmlData? = musicXmlData

    /**
     * Only the first characters call after a start tag is recorded. A parser that splits an
     * element's text over several calls keeps just the first piece. Text after an end tag is
     * dropped because currentTag is already null.
     */
    override fun characters(ch: CharArray, start: Int, length: Int) {
        if (currentTag !== null && currentAttributes !== null) {
            currentText = String(ch, start, length)


            // 如果文本内容不是空字符串
            if (currentText != "" && currentText != "\n") {
                // 将当前文本内容作为当前标签的属性保存
                currentAttributes!![currentTag!!] = currentText!!
            }
            // chord is an empty element. It is flagged only if a characters call, such as the
            // whitespace after it, arrives while it is still the current tag.
            if (currentTag=="chord"){
                currentAttributes!!["chord"] = "true"
            }
        }
        // 清空当前标签和文本内容
        currentTag = null
        currentText = null
    }

    // 当开始解析元素时被调用
    override fun startElement(
        uri: String,  // 元素所在命名空间的URI
        localName: String,  // 元素的本地名称（不带前缀）
        qName: String,  // 带有前缀的元素名称
        attributes: Attributes
    ) {
        // 检查元素名称是否在列表中
        if (qName in elementNames!!) {
            // 如果是，为currentAttributes变量创建新的HashMap对象
            currentAttributes = HashMap()
            // 检查元素名称是否与"MEASURE"相同（忽略大小写）
            if (qName.equals(MusicXmlElementType.MEASURE.name, ignoreCase = true)) {
                // Each measure starts with an empty map, so a measure lacking number or width does
                // not inherit them from the previous one.
                measureAttributes = HashMap()
            }
        }
        // Attributes of nested tags are merged into the same map by attribute name, but a nested
        // tag's attribute does not replace a value already stored in the map.
        currentAttributes?.let {
            for (i in 0 until attributes.length) {
                if (qName in elementNames || !currentAttributes!!.containsKey(attributes!!.getQName(i))) {
                    currentAttributes!![attributes!!.getQName(i)] = attributes!!.getValue(i)
                }
                // A measure's own attributes, such as number and width, are also copied here so
                // they survive its child elements.
                if (qName.equals(MusicXmlElementType.MEASURE.name, ignoreCase = true)){
                    measureAttributes!![attributes!!.getQName(i)] = attributes!!.getValue(i)
                }

            }
        }
        if (qName === "repeat") {
            repeatStack!!.add(hashMapOf("repeat" to currentAttributes))
            currentAttributes = null
        }
        // The next characters call stores its text under this tag name.
        currentTag = qName
    }

    // 当结束解析元素时被调用
    override fun endElement(uri: String, localName: String, qName: String) {
        // 检查元素名称是否在列表中
        if (qName in elementNames!!) {
            // 如果是，将元素名称和当前属性HashMap对象存储在repeatStack列表中
            if (qName.equals(MusicXmlElementType.MEASURE.name, ignoreCase = true)) {
                // By the time a measure closes, currentAttributes belongs to its last child or is
                // null, so the measure's separate map is recorded instead.
                repeatStack!!.add(hashMapOf(qName!! to measureAttributes))
            } else {
                repeatStack!!.add(hashMapOf(qName!! to currentAttributes))
            }

            val listNote = arrayListOf<MusicalNotationData>()
            // 检查元素名称并将其转换为相应的数据类型，并将其添加到musicXmlData中
            try {
                when (qName) {
                    // Both sides are lowercased with Locale.ROOT, the same way elementNames
                    // is built, so they compare equal.
                    MusicXmlElementType.ATTRIBUTES.name.lowercase(Locale.ROOT) -> {
                        // 从当前属性HashMap对象中获取所有需要的值，并创建一个新的Attributes对象
                        val divisions = currentAttributes?.get("divisions")?.toIntOrNull()
                        // Each key is the name of a child element whose text was stored. For
                        // example, <fifths>-2</fifths> gives -2. Missing or non-numeric text gives
                        // null instead of an error.
                        val fifths = currentAttributes?.get("fifths")?.toIntOrNull()
                        val beats = currentAttributes?.get("beats")?.toIntOrNull()
                        val beatType = currentAttributes?.get("beat-type")?.toIntOrNull()
                        // Any sign text other than G, F or C, or a missing sign, leaves the clef
                        // null.
                        val sign =
                            when (currentAttributes?.get("sign")) {
                                "G" -> MusicXmlData.ClefSignEnum.TrebleClef
                                "F" -> MusicXmlData.ClefSignEnum.BassClef
                                "C" -> MusicXmlData.ClefSignEnum.AltoClef
                                else -> null
                            }
                        val line = currentAttributes?.get("line")?.toIntOrNull()

                        // Each attributes element replaces the previous value, so only the last
                        // one in the document remains. Direction and print work the same way.
                        musicXmlData.attributes = MusicXmlData.Attributes(
                            divisions,
                            fifths,
                            beats,
                            beatType,
                            sign,
                            line
                        )
                    }

                    MusicXmlElementType.DIRECTION.name.lowercase(Locale.ROOT) -> {
                        // 创建一个新的Direction对象，并设置其属性
                        val parentheses = currentAttributes?.get("parentheses")
                        val defaultX = currentAttributes?.get("default-x")?.toFloatOrNull()
                        val relativeY = currentAttributes?.get("relative-y")?.toFloatOrNull()
                        val beatUnit = currentAttributes?.get("beat-unit")
                        val perMinute = currentAttributes?.get("per-minute")?.toIntOrNull()
                        val tempo = currentAttributes?.get("tempo")?.toIntOrNull()
                        val placement = currentAttributes?.get("placement")

                        musicXmlData.direction = MusicXmlData.Direction(
                            parentheses,
                            defaultX,
                            relativeY,
                            beatUnit,
                            perMinute,
                            tempo,
                            placement
                        )
                    }

                    MusicXmlElementType.MEASURE.name.lowercase(Locale.ROOT) -> {
                       // The notes are copied here because notations is emptied just below.
                       musicXmlData.measureList.add(
                           MusicXmlData.MeasureList(

                               number =measureAttributes?.get("number")?.toIntOrNull() ,
                               width =measureAttributes?.get("width")?.toFloatOrNull(),
                               note = ArrayList(notations)))

                        var measureAttributeMap =hashMapOf<String,String>()
                        measureAttributes?.let { measureAttributeMap.putAll(it) }
                        // After this add, notes in later measures include this measure's width in
                        // their inMeasureX.
                        measureAttributeList.add(measureAttributeMap)
                        measureAttributes=null
                        // Emptied so the next measure starts with no notes. The copy above keeps
                        // this measure's notes.
                        notations.clear()
                    }

                    MusicXmlElementType.PRINT.name.lowercase(Locale.ROOT) -> {
                        musicXmlData.print = MusicXmlData.Print(
                            currentAttributes?.get("left-margin")?.toFloatOrNull(),
                            currentAttributes?.get("right-margin")?.toFloatOrNull(),
                            currentAttributes?.get("top-system-distance")?.toFloatOrNull()
                        )

                    }

                    MusicXmlElementType.NOTE.name.lowercase(Locale.ROOT) -> {
                        Log.d("listNoteMap", "listNote:$currentAttributes")


                        // A "forward" or "backward" value changes only the chord-group flag. Any
                        // other value, or none, builds a note.
                        val direction=currentAttributes?.get("direction")
                        if (direction=="forward"){
                            //多个音符叠加到一起
                            inChordGroup=true
                        }else if (direction=="backward"){
                            inChordGroup=false
                            notations.addAll(listNote)
                        }else{
                            val note = MusicalNotationData()
                            note.apply {
                                val staffString=currentAttributes?.get("staff")
                                val listChord=currentAttributes?.get("chord")
                                Log.d("listChord", "chord${listChord}")
                                // A note without a staff counts as staff 1. Non-numeric staff text
                                // throws, and the catch below drops the note.
                                staff = (staffString?:"1").toInt()

                                val alter=currentAttributes?.get("alter")
                                Log.d("halfPitch", "alter: ${alter}")
                                val step=currentAttributes?.get("step")
                                val octave=currentAttributes?.get("octave")
                                // For example, step C, octave 4 and alter -1 give "C4-", and alter
                                // 1 gives "C4+". Any other alter, such as 2 or 0, leaves pitch as
                                // the new object holds it.
                                val pitchString="$step$octave"
                                // 其他升降号值时不设置音高
                                if (alter==null){
                                    pitch=pitchString
                                }else if (alter=="-1"){
                                    pitch=pitchString+"-"
                                }else if (alter=="1"){
                                    pitch=pitchString+"+"
                                }

                                // A chord note gets duration 0 and only the first note of the
                                // chord carries the duration. On a staff other than 1 or 2,
                                // duration and isChord keep the object's own values.
                                if (staff == 1) {
                                    if (listChord == null)  {
                                        duration = 0
                                        isChord=false
                                        // The parsed value is stored in duration. A
                                        // note with no duration text (a grace note) keeps 0.
                                        duration = currentAttributes?.get("duration")?.toLong() ?: 0L
                                    } else {
                                        duration = 0
                                        isChord=true
                                    }
                                }
                                if (staff == 2) {
                                    if (listChord == null)  {
                                        duration = 0
                                        isChord=false
                                        duration = currentAttributes?.get("duration")?.toLong() ?: 0L
                                    } else {
                                        duration = 0
                                        isChord=true
                                    }
                                }
                                // Only the exact lowercase texts "up" and "down" match. Anything
                                // else leaves stem null.
                                val stemString = currentAttributes?.get("stem")
                                stem =
                                    when (stemString) {
                                        StemTypeEnum.Up.name.lowercase(Locale.ROOT) -> StemTypeEnum.Up
                                        StemTypeEnum.Down.name.lowercase(Locale.ROOT) -> StemTypeEnum.Down
                                        else -> null

                                    }

                                type = currentAttributes?.get("type")

                                defaultX =
                                    currentAttributes?.get("default-x")?.toFloatOrNull()
                                defaultY =
                                    currentAttributes?.get("default-y")?.toFloatOrNull()

                                // Width of the measure being parsed, or 0 when it is absent or not
                                // a number.
                                val measureWidthAttr=measureAttributes?.get("width")
                                val measureWidth =
                                    when{
                                        measureWidthAttr !=null->measureWidthAttr.toFloatOrNull()
                                        else->null
                                    }?:0f
                                measureParentWith = measureWidth
                                var measurePW=0f
                                // Only measures that have already closed are in this list. With
                                // earlier widths 200 and 250, measurePW is 450.
                                measureAttributeList.forEach {
                                    val pW=it["width"]?.toFloatOrNull()?:0f
                                    measurePW+=pW
                                }
                                // For example, default-x 30 with measurePW 450 gives inMeasureX
                                // 480. A missing default-x counts as 0.
                                inMeasureX =(defaultX ?: 0f) + measurePW




                                val beamString=currentAttributes?.get("beam")
                                // Each beam element's text overwrites the one before it, so the
                                // note's last beam value decides.
                                beam=when(beamString){

                                     BeamTypeEnum.Begin.name.lowercase(Locale.ROOT)->BeamTypeEnum.Begin
                                     BeamTypeEnum.Continue.name.lowercase(Locale.ROOT)->BeamTypeEnum.Continue
                                     BeamTypeEnum.End.name.lowercase(Locale.ROOT)->BeamTypeEnum.End
                                    else->null

                                }


                                voice = currentAttributes?.get("voice")
                                val measureString=currentAttributes?.get("measure")
                                // The measure attribute of a nested rest tag ends up in the note's
                                // map. Only the exact text "yes" marks a whole-measure rest.
                                isResetMeasure=measureString=="yes"
                                // A whole-measure rest with no default-x is centred in its
                                // measure. With width 300, defaultX is 150, defaultY is -25 and
                                // inMeasureX is 150 plus the widths of the preceding
                                // measures.
                                if (defaultX==null&&isResetMeasure==true){
                                    defaultX=measureWidth/2
                                    defaultY=-25f
                                    inMeasureX=defaultX?.plus(measurePW)
                                }

                                // defaultY is truncated to an Int and then divided by 5, rounding
                                // toward zero. For example, -25 gives -5 and -12.5 gives -12 and
                                // then -2. A missing defaultY gives 0.
                                atStaffPosition =
                                    ((if (defaultY != null) defaultY?.toInt() else 0)
                                    ?: 0) / 5
                                // Any note that is not a whole-measure rest and has no up stem,
                                // including one with stem null, gets the stem-down drawable.
                                if (isResetMeasure==true){
                                    drawable =
                                        BaseApplication.context.resources.getDrawable(
                                           ModuleResources.NoteDrawables.note_rest_measure
                                        )
                                }else{
                                    if (stem == StemTypeEnum.Up) {
                                        drawable =
                                            BaseApplication.context.resources.getDrawable(
                                                ModuleResources.NoteDrawables.note_stem_up
                                            )
                                    } else {
                                        drawable =
                                            BaseApplication.context.resources.getDrawable(
                                                ModuleResources.NoteDrawables.note_stem_down
                                            )
                                    }
                                }
                                if (inChordGroup){
                                    listNote.add(this)
                                }
                                // Every note that is built is added here, whether or not a chord
                                // group is open.
                                notations.add(this)

                            }
                        }
                        }


                }
            } catch (e: Exception) {
                // An exception ends processing of this element only, and a note that was being
                // built is never added. Exceptions without a message are not logged.
                e.message?.let { Log.d("listNote", it) }

                // 记录解析时出现的异常消息。
            }
            // Cleared so text and attributes that appear before the next tracked element starts
            // are not stored.
            currentAttributes = null
            // 将currentAttributes变量重置为null
        }
    }

    // 当文档开始解析时被调用
    override fun startDocument() {
        // Must run before any element callback, because startElement and endElement read
        // repeatStack and elementNames.
        repeatStack = arrayListOf()
        //elementNames列表初始化为包含所有MusicXmlElementType枚举类中的值的名称（小写形式）
        elementNames= MusicXmlElementType.values().map { it.name.lowercase(Locale.ROOT) }

    }
}
