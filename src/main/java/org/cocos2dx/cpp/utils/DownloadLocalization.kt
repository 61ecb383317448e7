package org.cocos2dx.cpp.utils

import java.io.File
import java.io.IOException
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.cocos2dx.cpp.backend.Result
import org.xml.sax.SAXException

class DownloadLocalization {
    /**
     * Downloads CSV, parses it, and creates an XML file in the given folder
     * @param inputUrl URL of the CSV file to download
     * @param folder Folder where the resulting XML file is saved
     * @param outputFile Name of the resulting XML file
     * @param rootElement Name of the root XML element
     * @return error message if an error occurred, or null if everything went fine
     */
     suspend fun downloadAndParseCsvToXml(
        inputUrl: String,
        folder: String,
        outputFile: String,
        rootElement: String
    ): String? {
        val csvResult = downloadCsv(inputUrl)

        return when (csvResult) {
            is Result.Success -> {
                val csvContent = csvResult.value
                val tempFile = "$folder/temp.xml"
                val resultFile = "$folder/$outputFile"

                val file = try {
                    File(tempFile)
                } catch (e: Exception) {
                    return "Failed to download localization file"
                }

                file.also {
                    it.writeText("""<?xml version="1.0" encoding="UTF-8"?>
<$rootElement>
""")

                    var columnNames = arrayOf<String>()
                    csvContent.lines()
                        .forEachIndexed { index, line ->
                            when {
                                // Process header
                                index == 0 -> columnNames =
                                    line.split(",").map { it.trim() }.toTypedArray()

                                // skip empty lines: End of file or because of extra line breaks
                                line.isBlank() -> {}

                                !line.startsWith("\"") || !line.endsWith("\"") -> {
                                    return """CSV format error: Unexpected line boundaries. Check line for extra line breaks. The most likely it is in the place where the text ends:
$line"""
                                }

                                // Process data, split by commas and handle quoted values
                                else -> {
                                    val values = line.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)".toRegex())
                                        .map { it.trim().removeSuffix("\"").removePrefix("\"") }
                                    if (values.size > columnNames.size) {
                                        return """CSV format error: More values than columns in the header. Check line for extra commas:
$line"""
                                    }

                                    // First column is the tag
                                    val tag = values[0].trim()
                                    it.appendText("  <$tag>\n")
                                    values.drop(1).forEachIndexed { columnIndex, value ->
                                        val columnName = columnNames[columnIndex + 1].trim().removeSuffix("\"").removePrefix("\"")

                                        //проверяю, что & без & amp или &#160
                                        var numbersOfReplaced = 0
                                        value.indices.forEach { index ->
                                            if (value[index] == '&') {
                                                numbersOfReplaced++
                                            }
                                        }

                                        if (numbersOfReplaced != "&amp;".toRegex()
                                                .findAll(value).count() +
                                            "&#160;".toRegex().findAll(value).count()
                                        ) {
                                            return """& but not &amp; found in: tag: $tag, lang: $columnName value: $value"""
                                        } else if(value.contains("\"\"")) {
                                            return """CSV format error: Found illegal double quotes(") in
tag: $tag
lang: $columnName
value: ${value.replace("\"\"", "\"")}. 
Use single (`) quotes instead."""
                                        }
                                        it.appendText("    <$columnName string=\"$value\"/>\n")
                                    }
                                    it.appendText("  </$tag>\n")
                                }
                            }
                        }

                    it.appendText("</$rootElement>\n")
                }

                // validate XML
                val error = validateXml(tempFile)
                if (error == null) {
                    File(resultFile).also {
                        if (it.exists())  it.delete()
                    }
                    File(tempFile).renameTo(File(resultFile))
                }
                else {
                    File(tempFile).delete()
                    return error
                }
                null
            }

            is Result.Error -> {
                csvResult.errorBody
            }
        }
    }

    private fun validateXml(xmlFile: String): String? {
        try {
            val dbFactory = DocumentBuilderFactory.newInstance()
            disableExternalEntities(dbFactory)
            dbFactory.isExpandEntityReferences = false
            val dBuilder = dbFactory.newDocumentBuilder()
            dBuilder.parse(File(xmlFile))
            return null

        } catch (e: SAXException) {
            val error = "XML is not well-formed: " + e.message
            println(error)
            return e.message
        } catch (e: IOException) {
            val error = "IO Error: " + e.message
            println(error)
            return e.message
        }
    }

    private fun disableExternalEntities(factory: DocumentBuilderFactory) {
        listOf(
            "http://xml.org/sax/features/external-general-entities",
            "http://xml.org/sax/features/external-parameter-entities",
            "http://apache.org/xml/features/nonvalidating/load-external-dtd"
        ).forEach { feature ->
            try {
                factory.setFeature(feature, false)
            } catch (_: ParserConfigurationException) {
            }
        }
    }

    /**
     * Downloads CSV file by URL
     * @param url URL of the CSV file
     * @return Result type with CSV content or error
     */
    private fun downloadCsv(url: String): Result<String> {
        return try {
            val response = URL(url).readBytes()
            Result.Success(String(response))
        } catch (e: Exception) {
            Result.Error("Network error")
        }
    }

    /**
     * Gets localized title and description for notifications by their keys
     * @param titleKey identifier of the title in CSV
     * @param descKey identifier of the description in CSV
     * @param lang language code (e.g., "en", "ru")
     * @return Pair(title, description) or null if something went wrong
     */
    fun getNotificationLocalization(
        titleKey: String,
        descKey: String,
        lang: String
    ): Pair<String, String>? {
        // URL of the CSV file with notification localization
        val csvUrl = "https://cdn.app.example/dev/localizableNotifications.csv"
        
        val csvResult = downloadCsv(csvUrl)

        return when (csvResult) {
            is Result.Success -> {
                val csvContent = csvResult.value
                var titleText = ""
                var descText = ""
                var languageIndex = -1

                csvContent.lines().forEachIndexed { index, line ->
                    when {
                        // Process header - find the column index for the requested language
                        index == 0 -> {
                            val headers = line.split(",").map { it.trim() }
                            languageIndex = headers.indexOf(lang)
                            if (languageIndex == -1) return null
                        }

                        // Skip empty lines
                        line.isBlank() -> return@forEachIndexed

                        // Process data
                        else -> {
                            val values = line.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)".toRegex())
                                .map { it.trim() }

                            // Get the key (first column)
                            val key = values[0].trim()

                            // Check if this is one of our target keys
                            if (key == titleKey) {
                                // Get title in requested language
                                titleText = values.getOrNull(languageIndex) ?: return null
                            }

                            if (key == descKey) {
                                // Get description in requested language
                                descText = values.getOrNull(languageIndex) ?: return null
                            }
                        }
                    }
                }

                // Check if we found both values
                if (titleText.isEmpty() || descText.isEmpty()) {
                    return null
                }
                

                Pair(titleText, descText)
            }

            is Result.Error -> {
                null
            }
        }
    }
}
