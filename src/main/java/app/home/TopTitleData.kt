/*
 * Title row that heads a group in the home Wi-Fi list.
 */
package app.home

class TopTitleData(val title: String)
