package com.mivovan.match;

import javax.microedition.khronos.opengles.GL10;

/**
 * 可在左右两半显示文字标签的轨道，标签文字作为Texture显示
 */
public final class AnimatedTile extends ScrollingTrack {

    /**
     * Indicates if the labels are shown
     */
    private boolean labelsShown = true;
    private boolean fastMode = true;
    /**
     * 标签区域
     */
    private float[] sizes;

    // 标签方块
    private ColoredRect leftPanel, rightPanel;
    // 标签
    private Quad leftQuad, rightQuad;

    /**
     * @param textureIds 轨道纹理，[2]为标签文字纹理
     * @param handler
     * @param level
     * @param mirror
     * @param withText 是否显示标签
     * @param texScale 标签文字比例
     */
    public AnimatedTile(int[] textureIds, ButtonListener handler, int level,
                        boolean mirror, boolean withText, float[] texScale) {
        super(textureIds, handler, level, mirror);

        // labelsShown is true only with text. Without text the panels and quads stay null, which is
        // why layout and draw check this flag.
        labelsShown = withText;
        sizes = texScale;

        if (withText) {
            fastMode = AdConfig.isFastMode();

            leftPanel = new ColoredRect();
            leftPanel.setColor(ColoredRect.transparentRedColor);

            rightPanel = new ColoredRect();
            rightPanel.setColor(ColoredRect.transparentGreenColor);

            // 左
            leftQuad = new Quad(buildQuadCoords(0));
            // This reads textureIds[2] now, so loadTextures must already have run with withText
            // set.
            leftQuad.setTextureId(textureIds[2]);
            // 右
            rightQuad = new Quad(buildQuadCoords(1));
            rightQuad.setTextureId(textureIds[2]);
        }
    }

    /**
     * Builds the tex coords for the tile labels
     * 
     * @param index
     *            The top(0) or bottom(1) labels
     * @return The array of texture coordinates
     */
	private float[] buildQuadCoords(int index) {

		// d is half the used texture height, one text row. For sizes[2] = 0.94, d = 0.47: row 0
		// spans v 0..0.47 and row 1 spans v 0.47..0.94. The order matches the Quad vertex order of
		// left top, left bottom, right bottom, right top.
		float tmp[] = new float[8];

		/**
		 * [0,sizes[2]]/2
		 */
		float d = sizes[2] / 2;

		// top(0) or bottom(1)
		tmp[0] = 0;// 左上
		tmp[1] = index * d;
		tmp[2] = 0;// 左下
		tmp[3] = d * (index + 1);
		tmp[4] = sizes[1];
		tmp[5] = d * (index + 1);// 右下
		tmp[6] = sizes[1];
		tmp[7] = d * index;

		return tmp;
	}


    @Override
    public final void reset() {
        // Once reset, the labels stay hidden, and any later layout skips placing them.
        labelsShown = false;
    }

    @Override
    public final void layout(float x, float width, float height) {
        // Default track bounds
        super.layout(x, width, height);

        // Lay out the label panels when the tile shows text
        if (labelsShown) {

            float blockSize = width / 2f;

            // 左右透明色方块布局
            {
                leftPanel.setRect(x, 0, blockSize, height);
                rightPanel.setRect(x + blockSize, 0, blockSize, height);
            }

            // 左右标签文字布局
            {
                float quadWidth = 0;
                if (fastMode)
                    quadWidth = .85f * blockSize;
                else
                    quadWidth = .75f * blockSize;

                // The height comes from the text aspect ratio, so the glyphs keep their
                // proportions. For example, blockSize 117.5 gives quadWidth 88.1 and, with a ratio
                // of 3.33, a height of 26.5.
                float quadHeight = quadWidth / sizes[0];
                // 从半块左边缘到标签左边的距离
                float paddingLeft = (blockSize - quadWidth) / 2f;
                // A quarter of the free height goes above the label, which places it in the upper
                // part of the track.
                float paddingTop = (height - quadHeight) / 4f;

                leftQuad.setRect(x + paddingLeft, paddingTop, quadWidth, quadHeight);
                rightQuad.setRect(blockSize + x + paddingLeft, paddingTop, quadWidth, quadHeight);
            }
        }
    }

    /**
     * Renders the GL scene that holds the tile
     * 
     * @param gl
     *            The OpenGL ES graphics context
     */
    @Override
    public final void draw(GL10 gl) {
        //画轨道
        super.draw(gl);

        if (labelsShown) {
        	//画左右区域透明方块
            leftPanel.draw(gl);
            rightPanel.draw(gl);
            //画左右标签
            leftQuad.draw(gl);
            rightQuad.draw(gl);
        }
    }
}
