/*
 * Checks DomAPI's parsing and serialising, node creation, and reading and replacing text, both on
 * a node and by XPath.
 */
package net.solrolix.util.xml;

import static org.junit.Assert.*;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class DomAPITest {

   @Test
   public void childWithoutTextAddsNothing() throws Exception {
      Document doc = (Document) DomAPI.str2dom("<a>x<b>y</b>z<c/><!--note--></a>");
      // Text pieces are joined with single spaces, and the empty c element and the comment add
      // nothing, not even a space.
      assertEquals("x y z", DomAPI.getTextNodeValue(doc.getDocumentElement()));
   }

   @Test
   public void stringToDomAndBackKeepsDocument() throws Exception {
      String xml = "<list><item id=\"1\">a</item><item/></list>";
      // endsWith leaves room for anything written before the root element.
      assertTrue(DomAPI.dom2str(DomAPI.str2dom(xml)).endsWith(xml));
   }

   @Test
   public void createdNodesAndReplacedText() throws Exception {
      Document doc = (Document) DomAPI.str2dom("<list/>");
      // The bracketed position does not become part of the created element's name.
      assertEquals("item", DomAPI.createNode(doc, "item[2]").getNodeName());
      Node name = DomAPI.createTextNode(doc, "name", "old");
      name.appendChild(doc.createElement("b"));
      name.appendChild(doc.createTextNode("older"));
      // Only the text children are replaced: of old, b and older, b stays and one text node, new,
      // is added.
      DomAPI.setTextValue(doc, name, "new");
      assertEquals(2, name.getChildNodes().getLength());
      assertEquals("b", name.getFirstChild().getNodeName());
      assertEquals("new", DomAPI.getTextNodeValue(name));
   }

   @Test
   public void textByXPath() throws Exception {
      Node doc = DomAPI.str2dom("<list><item>a</item><item>b<i>c</i></item></list>");
      assertEquals("b c", DomAPI.getTextNodeValue(doc, "/list/item[2]"));
      // An XPath that matches nothing gives null.
      assertNull(DomAPI.getTextNodeValue(doc, "/list/none"));
   }
}
