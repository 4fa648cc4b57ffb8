/*
 * Parses a MusicXML document from a File or an InputStream with a SAX parser and a
 * MusicXmlHandler. It returns the handler's MusicXmlData, or null when any exception is thrown.
 */
package app.musicxml

import com.peldanex.musicxmlmodule.musicXML.data.MusicXmlData

import java.io.File
import java.io.InputStream

import javax.xml.parsers.SAXParser
import javax.xml.parsers.SAXParserFactory

object MusicXmlParser {
    private fun doParse(file: File?, inputStream: InputStream?): MusicXmlData? {
        var stream = inputStream
        try {
            val spf: SAXParserFactory = SAXParserFactory.newInstance()
            // External general and parameter entities and external DTD loading are turned off, so
            // the parser does not fetch outside resources named in the document.
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false)
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
            val sp: SAXParser = spf.newSAXParser()
            val handler = MusicXmlHandler()

            // A non-null file takes precedence. The stream is then not read, but it is still
            // closed after a successful parse.
            if (file != null) {
                sp.parse(file, handler)
            } else {
                sp.parse(stream, handler)
            }

            stream?.close()
            return handler.getMusicXmlData()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun parse(file: File?, inputStream: InputStream?): MusicXmlData? {
        return doParse(file, inputStream)
    }
}
