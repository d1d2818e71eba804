package net.solrolix.util.xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.XMLConstants;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * A collection for static DOM support.
 */

public class DomAPI {

   /**
    * Create a DOM element; an array index suffix such as "[n]"
    * in the node name is removed
    */
   public static Node createNode(final Document doc,  String nodeName) {
      if (nodeName == null) return null;
      int i = nodeName.indexOf("[");
      // Only a bracket after the first character is cut off, so "item[2]" becomes "item".
      if (i>0) nodeName = nodeName.substring(0,i);
      return doc.createElement(nodeName);
   }

   /**
    * Create an XML element and add a text value
    */
   public static  Node createTextNode(final Document doc, final String nodeName, final String nodeValue) {
      Element elem = doc.createElement(nodeName);
      setTextValue(doc,elem,nodeValue);
      return elem;
   }


   /**
    * Copies of text value to an existing node. The textual content
    * of all childs are removed
    */
   public static void setTextValue(final Document doc, final Node node, final String nodeValue) {
      NodeList nl = node.getChildNodes(); // get all childs of node
      // Removing a child shrinks this live list, so the index advances only past kept nodes.
      // Advancing on every node would skip every second text node.
      for (int i=0; i<nl.getLength();) { // for all childs
         Node child = nl.item(i);
         if (child instanceof Text)
            node.removeChild(child);      // remove text node
         else
            i++;                          // increment only for skipped nodes
      }
      Text text = doc.createTextNode(nodeValue);
      node.appendChild(text);
   }

   /**
    * Returns a node's text value (the textual content of this node's child node of type Text).
    */
   public static String getTextNodeValue(Node node) {
      if (node == null) return null;
      NodeList  childs = node.getChildNodes();
      String txt = null;
      // Direct text and the text of child elements are joined with single spaces in document
      // order, so <a>x<b>y</b>z<c/></a> gives "x y z": a child with no text adds nothing.
      for (int i=0; i<childs.getLength(); i++) {
         Node child = childs.item(i);
         if (child instanceof Text)
            if (txt == null)
               txt = child.getNodeValue();
            else
               txt += " "+child.getNodeValue();
         else {
            String childTxt = getTextNodeValue(child);
            if (childTxt != null)
               txt = (txt == null) ? childTxt : txt+" "+childTxt;
         }
      }
      return txt;
   }

   /**
    * Returns a node's text value (the textual content of this node's child node of type Text).
    * If several childs values are found they are separated by a space.
    */
   public static String getTextNodeValue(Node root, String path) throws TransformerException{
      // Only the first node the path matches is read; no match gives null.
      Node node = XPathAPI.selectSingleNode(root,path);
      if (node == null) return null;
      return getTextNodeValue(node);
   }

   /**
    * Coverts a DOM node to a string.
    */
   public static String dom2str(Node node) throws TransformerException {
         // get a Transformer for output
         TransformerFactory tFactory = TransformerFactory.newInstance();
         // A transformer made without a stylesheet copies the source unchanged, which serialises
         // the node.
         Transformer transformer = tFactory.newTransformer();
         DOMSource source = new DOMSource(node);
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         StreamResult result = new StreamResult(baos);
         transformer.transform(source,result);
         return baos.toString();
   }

   /**
    * Converts a string to a DOM node.
    */
   public static Node str2dom(final String content) throws TransformerException {
         // get a Transformer for output
         TransformerFactory tFactory = TransformerFactory.newInstance();
         // do not resolve external entities of the parsed content
         tFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
         Transformer transformer = tFactory.newTransformer();
         // Null content gives null instead of an exception.
         if (content == null) return null;
         ByteArrayInputStream bais = new ByteArrayInputStream(content.getBytes());
         StreamSource source = new StreamSource(bais);
         DOMResult result = new DOMResult();
         transformer.transform(source,result);
         // With no target node given, the transformer builds a new Document to hold the parsed
         // content.
         return result.getNode();
   }
}
