/*
 * Draws a textured, tinted rectangle with OpenGL ES client-side arrays: setRect fills four corner
 * vertices, a fixed index list splits them into two triangles, and draw binds the texture and
 * calls glDrawElements. Texture coordinates come from a constructor or setTexCoords, and the
 * no-argument constructor maps the whole texture. setRect must run before draw, because
 * vertexBuffer starts null.
 */
package com.mivovan.match;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Quad {
	
    /**
     * Corners are top-left, bottom-left, bottom-right and top-right, so triangles 0-1-2 and 0-2-3
     * cover the rectangle.
     */
    private short[] indices = {
        0, 1, 2, 
        0, 2, 3
	    };

	private static final float[] unitQuadUv = {
        //X, Y
		0, 0, 
		0, 1, 
		1, 1, 
		1, 0
	};

	private static final float[] whiteColor = {
		1f, 1f, 1f, 1f
	};
    
    /**
     * 自定义矩形的顶点坐标
     */
    float[] vertices;

    /**
     * Stays -1 until setTextureId is called.
     */
    private int textureId = -1;

    /**
     * 顶点后台缓冲区
     */
    private FloatBuffer vertexBuffer = null;
    /**
     * 顶点索引号后台缓冲区
     */
    private ShortBuffer indexBuffer = null;
    /**
     * 纹理后台缓冲区
     */
    private FloatBuffer texCoordBuffer = null;

    /**
     * 绘制时使用的颜色
     */
    private float[] color = whiteColor;
    
    public Quad() {
    	this(unitQuadUv);
    }

    public Quad(float[] texcoords) {

        vertices = new float[12];

        indexBuffer = GlUtils.toShortBuffer(indices);

    	texCoordBuffer = GlUtils.toFloatBuffer(texcoords);
    }
    
    public Quad(FloatBuffer buff) {
    	
        vertices = new float[12];
        indexBuffer = GlUtils.toShortBuffer(indices);
    	texCoordBuffer = buff;
    }

    public void setRect(float x, float y, float w, float h) {
        //left top
    	vertices[0] = x;
    	vertices[1] = y;
    	vertices[2] = 0;
        //left bottom
    	vertices[3] = x;
    	vertices[4] = y + h;
    	vertices[5] = 0;
        //right bottom
    	vertices[6] = x + w;
    	vertices[7] = y + h;
    	vertices[8] = 0;
        //right top
    	vertices[9] = x + w;
    	vertices[10] = y;
    	vertices[11] = 0;

    	// A new buffer is built on each call, so every relayout replaces the old one.
    	vertexBuffer = GlUtils.toFloatBuffer(vertices);
    }
    
    public final void setTextureId(int texId) {
    	this.textureId = texId;
    }

    public void draw(GL10 gl) {
    	
        gl.glEnable(GL10.GL_TEXTURE_2D);

        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);

        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);

        //bind textures
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        
        //set color
        gl.glColor4f(color[0], color[1], color[2], color[3]);
        
        gl.glDrawElements(GL10.GL_TRIANGLES, indices.length, GL10.GL_UNSIGNED_SHORT,
                indexBuffer);

        // The states enabled above are turned off so later draw calls don't inherit them.
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }

	public final void setTexCoords(float[] coords) {
		texCoordBuffer = GlUtils.toFloatBuffer(coords);
	}

}
