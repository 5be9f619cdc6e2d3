package com.tormenia.image.quiz.ar1.data;

import android.content.Context;

import com.dalriren.logging.AppLogger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the quiz from the bundled asset quiz.xml: category elements (name, title) holding picture
 * elements (name, answer), in file order.
 */
public class GameXmlLoader {
    private static GameXmlLoader instance;

    private Context mContext;

    private GameXmlLoader(Context context) {
        mContext = context;
    }

    public static GameXmlLoader getInstance(Context context) {
        if (instance == null) {
            instance = new GameXmlLoader(context);
        }
        // The context is replaced on every call, so loads use the latest caller's assets.
        instance.mContext = context;
        return instance;
    }

    /**
     * Returns a new list on every call; an unreadable file is logged and gives the items read so
     * far.
     */
    public ArrayList<QuizItem> loadItems() {
        ArrayList<QuizItem> items = new ArrayList<QuizItem>();
        try {
            InputStream input = mContext.getAssets().open("quiz.xml");
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input);
            input.close();
            // getElementsByTagName searches all descendants in document order, so nested elements
            // with these names are read too.
            NodeList categories = document.getElementsByTagName("category");
            for (int i = 0; i < categories.getLength(); i++) {
                Element category = (Element) categories.item(i);
                NodeList pictures = category.getElementsByTagName("picture");
                for (int j = 0; j < pictures.getLength(); j++) {
                    Element picture = (Element) pictures.item(j);
                    // A missing attribute gives an empty string, not null.
                    items.add(new QuizItem(category.getAttribute("name"), category.getAttribute("title"),
                            picture.getAttribute("name"), picture.getAttribute("answer")));
                }
            }
        } catch (Exception e) {
            // The items read before the failure are kept, so callers get a shorter list instead of
            // an error.
            AppLogger.logException(e);
        }
        return items;
    }
}
