/*
 * Reads an XML lyric file with a pull parser into a list of LyricsEntity sentences, each holding
 * LyricsWordEntity words taken from its tone elements. Times come from begin and end attributes in
 * seconds and are stored in milliseconds; a sentence begins where the previous tone ended and ends
 * at its own last tone. Word text is trimmed and joined with spaces only around runs of Latin
 * letters, and a word with empty text is folded into the next one. Any error stops parsing and
 * returns the sentences completed so far, and the reader is closed in every case.
 */
package unnamed;

import android.text.TextUtils;

import com.iflytek.kalaok.lyrics.LyricsEntity;
import com.iflytek.kalaok.lyrics.LyricsWordEntity;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * xml 歌词文件解析.
 */

public final class LyricsXmlParser {
	
	/**
	 * 上次文字的类型 1字母2文字-1无
	 */
	private int lastWordKind = -1;

	/**
	 * 解析xml文件.
	 * 
	 * @param lrcReader
	 *            xml文件的Reader
	 * @return 返回句子实例List
	 */
	public ArrayList<LyricsEntity> parse(Reader lrcReader) {
		ArrayList<LyricsEntity> resultSentences = new ArrayList<LyricsEntity>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(lrcReader);

			String elementName = null;

			// This flag is cleared on every end tag, so text between a closing tag and the next
			// opening tag is not taken as word text.
			boolean isInWord = true;
			long lastEndTime = 0;
			int eventType = xpp.getEventType();

			StringBuilder sentence = new StringBuilder();
			LyricsEntity currentSentence = null;
			LyricsWordEntity currentWord = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {

				if (eventType == XmlPullParser.START_TAG) {

					isInWord = true;
					elementName = xpp.getName();

					if (elementName.equalsIgnoreCase("sentence")) {
						// 如果当前是XML节点<sentence>的开始，则new一个对象
						lastWordKind = -1;

						currentSentence = new LyricsEntity();
						// 设置开始时间
						currentSentence.setBeginTime(lastEndTime);
						// The text buffer is reused across sentences and emptied here.
						sentence.delete(0, sentence.length());

					} else if (elementName.equalsIgnoreCase("tone")) {
						currentWord = new LyricsWordEntity();
						for (int i = 0; i < xpp.getAttributeCount(); i++) {
							if (xpp.getAttributeName(i).equals("begin")) {
								// Seconds become whole milliseconds: 2.5 becomes 2500, and any
								// fraction of a millisecond is dropped.
								currentWord
										.setBeginTime((long) (Double
												.parseDouble(xpp
														.getAttributeValue(i)) * 1000));
							} else if (xpp.getAttributeName(i).equals(
									"end")) {
								currentWord.setEndTime((long) (Double
										.parseDouble(xpp.getAttributeValue(i)) * 1000));
							}
						}
					}
				} else if (eventType == XmlPullParser.END_TAG) {

					isInWord = false;
					elementName = xpp.getName();

					if (elementName.equalsIgnoreCase("tone")) {
						// 一个词结束
						try {
							// 上一个词的文字为空时移除它，并把它的时长加到当前词上
							LyricsWordEntity remove = null;
							// Any exception here, such as the lookup at index -1 when the sentence
							// has no words yet, is printed and only skips the merge; the word is
							// still added below.
							int lyWordSize = currentSentence
									.getLyricsWordEntityList().size();
							if (TextUtils.isEmpty(currentSentence
									.getLyricsWordEntityList()
									.get(lyWordSize - 1).getWord())) {
								remove = currentSentence
										.getLyricsWordEntityList().remove(
												lyWordSize - 1);
							}
							// The empty word's length is added to the current word, so its begin
							// time moves earlier by that amount. For example, an empty 0–200 word
							// followed by a 200–500 word gives 0–500.
							if (remove != null) {
								long deltatime = remove.getEndTime()
										- remove.getBeginTime();
								currentWord.setBeginTime(currentWord
										.getBeginTime() - deltatime);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// 设置结束时间
						lastEndTime = currentWord.getEndTime();
						// 将字符实例放入句子实例中
						currentSentence.addLyrWord(currentWord);

					} else if (elementName.equalsIgnoreCase("sentence")) {
						// 整个句子节点的结束了后
						// 设置结束时间
						currentSentence.setEndTime(lastEndTime);
						currentSentence.setContent(sentence.toString());
						resultSentences.add(currentSentence);
					}
				} else if (eventType == XmlPullParser.TEXT) {
					// 如果是text节点
					if (elementName.equals("word") && isInWord) {
						String content = xpp.getText().trim();
						if (!AppUtils2.isEmpty(content)) {
							Pattern p = Pattern.compile("[a-z|A-Z]*");
							Matcher m = p.matcher(content);
							if (m.matches()) {
								if (lastWordKind != -1) {
									content = " " + content;
								}
								lastWordKind = 1;
							} else {
								if (lastWordKind == 1) {
									content = " " + content;
								}
								lastWordKind = 2;
							}
						}
						if (content != null) {
							// 设置字符
							currentWord.setWord(content);
							sentence.append(content);
						}
					}
				}

				eventType = xpp.next();
			}

		} catch (Exception ex) {
			
			ex.printStackTrace();
		}finally{
			if(lrcReader != null){
				try {
					lrcReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Callers get an empty list rather than null when nothing parses.
		return resultSentences;
	}
}
