/*
 * Turns an XML document into a tree of builder objects chosen by tag name. Callers register
 * tag-to-class pairs with addBuilder, then parse a file or stream. parseElement creates the class
 * for each element through its public no-arg constructor, feeds it the element's attributes, drops
 * it if it reports ignored, and hands each finished child to its parent's addChild. Leaf elements
 * get one setAttribute call with their name attribute and trimmed text instead of recursion.
 * getBackDoorFullPath locates an optional external file.
 */
package com.autonavi.eaglet.surfaceMng.cfg;

import androidx.annotation.Keep;

import com.autonavi.eaglet.surfaceMng.Adapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.ItemHelper;

@Keep
public final class XmlLoader {
	public static final boolean DEBUG = false;
	public static final String TAG = "SurfaceViewManagerXml";
	
	public static void debugLog(String msg) {
	}
	
	public interface ItemBuilder {
		boolean isIgnored();
		void setAttribute(String name, String value);
		void addChild(ItemBuilder child);
	}
	
	/**
	 * Plain name/value pair for leaf elements; isTrue matches only the exact lowercase text true.
	 */
	public static class BaseItemBuilder implements ItemBuilder {
		public String name;
		public String value;
		public boolean isTrue() {
			return "true".equals(value);
		}
		
		public BaseItemBuilder() {
		}
		
		/**
		 * Called only for a leaf, so a first child exists; the tag name is used when the name
		 * attribute is empty or absent.
		 */
		public BaseItemBuilder(Element node) {
			if (node.getAttribute("name").length() == 0) {
				name = node.getTagName();
			}
			else {
				name = node.getAttribute("name");
			}
			value = node.getFirstChild().getNodeValue().trim();
			debugLog("BaseItemBuilder name " + name + ", value=" + value);
		}

		@Override
		public void setAttribute(String name, String value) {
			debugLog("BaseItemBuilder setTag " + name + "=" + value);
			this.name = name;
			this.value = value;
		}

		@Override
		public void addChild(ItemBuilder child) {
			ItemHelper.addChild(this, child);
		}
		
		@Override
		public boolean isIgnored() {
			return ItemHelper.isIgnored(this);
		}
	}
	
	/**
	 * Tag name to builder class; adding a tag again replaces the earlier class.
	 */
	public final Map<String, Class> declareInfoMap = new HashMap<String, Class>();

	public XmlLoader() {
	}
	
	public <T extends ItemBuilder> void addBuilder(String tagName, Class<T> builder) {
		this.declareInfoMap.put(tagName, builder);
	}
	
	private ItemBuilder getObject(String tagName) {
		try {
			Class clazz = this.declareInfoMap.get(tagName);
			// Unregistered tags give null; a class that cannot be created this way, or is not an
			// ItemBuilder, prints a trace and also gives null.
			ItemBuilder instance = clazz != null ? (ItemBuilder) clazz
					.newInstance() : null;
			if (clazz == null) {
				debugLog("Item not declared: " + tagName);
			}
			return instance;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static final String SDCARD_PATH = "/sdcard";
	public static final String NAVI_PATH = "/amapauto9/";
	/**
	 * Looks under the storage path first, then /sdcard, e.g.
	 * /sdcard/amapauto9/eaglet_adaptor.xml; null when neither file exists.
	 */
	public static String getBackDoorFullPath(final String folderFileName) {
		final String PATH_PRE = NAVI_PATH;
		final String file = PATH_PRE + folderFileName;
		String dir = null;
		try {
			// A failure getting the storage path falls through to the /sdcard check.
			dir = Adapter.JNIContext().getStoragePath();
			File f = new File(dir + file);
			if (f.exists()) {
				return f.getAbsolutePath();
			}
		} catch (Exception e) {
			debugLog(e.toString());
		}
		String sdcardDir = SDCARD_PATH;
		try {
			File f = new File(sdcardDir + file);
			if (f.exists()) {
				return f.getAbsolutePath();
			}
		} catch (Exception e) {
			debugLog(e.toString());
		}
		return null;
	}
	
	public ItemBuilder initFromFile(String file) {
		return XmlParser.parseFile(file, this);
	}

	
	public ItemBuilder initFromStream(InputStream in) {
		return XmlParser.parseStream(in, this);
	}
	
	public static class XmlParser {

		public static ItemBuilder parseFile(String file, final XmlLoader loader) {
			return readFile(file, loader);
		}

		public static ItemBuilder readFile(String file, final XmlLoader loader) {
			try (InputStream fin = new FileInputStream(file)) {
				return readStream(fin, loader);
			} catch (Exception ex) {
				debugLog(ex.toString());
			}
			return null;
		}

		public static ItemBuilder parseStream(InputStream in, final XmlLoader loader) {
			return readStream(in, loader);
		}
		
		/**
		 * Any parse failure prints a trace and returns null instead of throwing.
		 */
		public static ItemBuilder readStream(InputStream in, final XmlLoader loader) {
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory
						.newInstance();
				// keep external entities out of the parsed configuration
				try {
					factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (Exception e) {
					debugLog(e.toString());
				}
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document doc = builder.parse(in);
				return parseElement(doc.getDocumentElement(), loader);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
		public static ItemBuilder parseElement(Element nodeRoot, final XmlLoader loader) {
			debugLog("readXmlByDOM: parseElement=" + nodeRoot.getTagName());
			// An unregistered root returns null, which drops this element and its whole subtree.
			ItemBuilder rootDo = loader.getObject(nodeRoot.getTagName());
			if (rootDo == null) {
				return null;
			}
			for (int i = 0; i < nodeRoot.getAttributes().getLength(); i++) {
				Node item = nodeRoot.getAttributes().item(i);
				debugLog("readXmlByDOM: attr nodeName=" + item.getNodeName() + ", nodeValue=" + item.getNodeValue());
				// All attributes are set before isIgnored is checked, so ChannelBuilder can decide
				// from its id.
				rootDo.setAttribute(item.getNodeName(), item.getNodeValue());
			}
			if (rootDo.isIgnored()) {
				debugLog("readXmlByDOM: ignoredItem=" + nodeRoot.getTagName());
				return null;
			}
			NodeList nodeList = nodeRoot.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node item = nodeList.item(i);
				if (item instanceof Element) {
					Element elementChild = (Element) item;
					// a child holding a single text node is a leaf item
					if (elementChild.getChildNodes().getLength() == 1 && !(elementChild.getFirstChild() instanceof Element)) {
						// A single text, CDATA or comment child passes this test; an empty element
						// has no children and takes the recursive branch with its attributes.
						ItemBuilder child = loader.getObject(elementChild.getTagName());
						if (child == null) {
							child = new BaseItemBuilder(elementChild);
						} else {
							// Registered leaf builders get the name attribute, an empty string
							// when absent, paired with the trimmed text.
							child.setAttribute(
									elementChild.getAttribute("name"),
									elementChild.getFirstChild().getNodeValue()
											.trim());
						}
						rootDo.addChild(child);
					}
					else {
						// The child's subtree is complete before the parent's addChild sees it; a
						// null child is skipped.
						ItemBuilder child = parseElement(elementChild, loader);
						if (child != null) {
							rootDo.addChild(child);
						}
					}
				}
			}
			return rootDo;
		}
	}
}
