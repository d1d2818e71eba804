package net.solrolix.util.xml;

import static org.junit.Assert.*;

import org.junit.Test;
import org.w3c.dom.Document;

public class DomAPITest {

   @Test
   public void childWithoutTextAddsNothing() throws Exception {
      Document doc = (Document) DomAPI.str2dom("<a>x<b>y</b>z<c/><!--note--></a>");
      assertEquals("x y z", DomAPI.getTextNodeValue(doc.getDocumentElement()));
   }
}
